/*
 * Reads the bundled raw changelog and parses it into versions, each holding typed entries, then
 * selects the versions that lie between a previous and a current version name. Parsing walks the
 * lines in order. Each "## [" heading starts a new version, and each "-" line adds a bullet to the
 * version being built. flushVersion stores a version only when it has both a name and at least one
 * entry. Version names are compared by their runs of digits, with missing trailing parts counted
 * as zero.
 */
package nl.weldatec.subtitle.downloader.util

import android.content.res.Resources
import nl.weldatec.subtitle.downloader.R

object ChangelogUtils {

    data class ChangelogVersion(
        val version: String,
        val entries: List<ChangelogEntry>
    )

    data class ChangelogEntry(
        val type: String,
        val description: String
    )

    /**
     * Captures the text inside the first brackets after "##", so "## [1.2.0] - notes" yields
     * "1.2.0".
     */
    private val VERSION_REGEX = Regex("""##\s*\[([^\]]+)\]""")
    private val CHANGELOG_ENTRY_REGEX = Regex("""^-\s*(.+)$""")
    /**
     * Matches a leading tag such as "[Added] " so it can be split off as the entry type.
     */
    private val CHANGELOG_TAG_REGEX = Regex("""^\[([^\]]+)\]\s*""")
    private val VERSION_PART_REGEX = Regex("""\d+""")

    @JvmStatic
    fun compareVersionNames(first: String?, second: String?): Int {
        val firstParts = parseVersionParts(first)
        val secondParts = parseVersionParts(second)
        return compareVersionParts(firstParts, secondParts)
    }

    @JvmStatic
    fun getVersionsInRange(
        resources: Resources,
        previousVersionName: String?,
        currentVersionName: String?
    ): List<ChangelogVersion> {
        val versions = parseChangelog(resources)
        return getVersionsInRange(versions, previousVersionName, currentVersionName)
    }

    @JvmStatic
    fun getVersionsInRange(
        versions: List<ChangelogVersion>,
        previousVersionName: String?,
        currentVersionName: String?
    ): List<ChangelogVersion> {
        // Without a usable previous version the result is empty, so nothing counts as newer.
        val previousParts = parseVersionParts(previousVersionName) ?: return emptyList()
        // A null current version leaves the range with no upper bound.
        val currentParts = parseVersionParts(currentVersionName)

        return versions.filter { changelogVersion ->
            val versionParts = parseVersionParts(changelogVersion.version) ?: return@filter false
            // The lower bound is exclusive and the upper bound inclusive. With previous 1.2 and
            // current 1.4, versions 1.3 and 1.4 are kept and 1.2 is dropped.
            val isNewerThanPrevious = compareVersionParts(versionParts, previousParts) > 0
            val isOlderThanCurrent = currentParts?.let { compareVersionParts(versionParts, it) <= 0 } ?: true
            isNewerThanPrevious && isOlderThanCurrent
        }
    }

    @JvmStatic
    fun hasNewerVersions(
        resources: Resources,
        previousVersionName: String?,
        currentVersionName: String?
    ): Boolean {
        return getVersionsInRange(resources, previousVersionName, currentVersionName).isNotEmpty()
    }

    @JvmStatic
    fun parseChangelog(resources: Resources): List<ChangelogVersion> {
        // The reader is closed by use once all lines are read into memory.
        val changelogLines = resources.openRawResource(R.raw.changelog)
            .bufferedReader()
            .use { it.readLines() }
        return parseChangelog(changelogLines)
    }

    @JvmStatic
    fun parseChangelog(lines: List<String>): List<ChangelogVersion> {
        val versions = mutableListOf<ChangelogVersion>()
        var currentVersion: String? = null
        var currentEntries = mutableListOf<ChangelogEntry>()

        lines.forEach { line ->
            val trimmedLine = line.trim()
            when {
                // Blank lines are skipped, and lines that match no branch are ignored.
                trimmedLine.isBlank() -> Unit
                trimmedLine.startsWith("## [") -> {
                    flushVersion(currentVersion, currentEntries, versions)
                    // A heading with no closing bracket sets the name to null, so the entries
                    // under it are discarded at the next flush.
                    currentVersion = VERSION_REGEX.find(trimmedLine)?.groupValues?.get(1)
                    currentEntries = mutableListOf()
                }

                trimmedLine.startsWith("-") -> {
                    // A bare "-" with no text fails the match and is skipped.
                    val match = CHANGELOG_ENTRY_REGEX.matchEntire(trimmedLine) ?: return@forEach
                    val text = match.groupValues[1].trim()
                    val typeMatch = CHANGELOG_TAG_REGEX.find(text)

                    if (typeMatch != null) {
                        currentEntries.add(
                            ChangelogEntry(
                                type = typeMatch.groupValues[1].trim(),
                                description = text.substring(typeMatch.range.last + 1).trim()
                            )
                        )
                    } else {
                        // Bullets without a tag are filed under "OTHER".
                        currentEntries.add(ChangelogEntry(type = "OTHER", description = text))
                    }
                }
            }
        }

        // This final flush is needed because the last version has no following heading to trigger
        // one.
        flushVersion(currentVersion, currentEntries, versions)
        return versions
    }

    private fun flushVersion(
        version: String?,
        entries: List<ChangelogEntry>,
        versions: MutableList<ChangelogVersion>
    ) {
        // Bullets that appear before any heading are dropped here, because the version name is
        // still null.
        if (version != null && entries.isNotEmpty()) {
            versions.add(ChangelogVersion(version = version, entries = entries.toList()))
        }
    }

    private fun parseVersionParts(versionName: String?): List<Int>? {
        if (versionName.isNullOrBlank()) {
            return null
        }

        // For example, "v2.10-beta3" becomes [2, 10, 3], and digit runs too large for Int are
        // dropped.
        return VERSION_PART_REGEX
            .findAll(versionName)
            .mapNotNull { it.value.toIntOrNull() }
            .toList()
            .takeIf { it.isNotEmpty() }
    }

    private fun compareVersionParts(firstParts: List<Int>?, secondParts: List<Int>?): Int {
        if (firstParts == null && secondParts == null) return 0
        if (firstParts == null) return -1
        if (secondParts == null) return 1

        // The shorter list is padded with zeros, so "1.2" equals "1.2.0". Parts compare as
        // numbers, so "1.10" ranks above "1.9".
        val maxParts = maxOf(firstParts.size, secondParts.size)
        for (index in 0 until maxParts) {
            val first = firstParts.getOrElse(index) { 0 }
            val second = secondParts.getOrElse(index) { 0 }
            if (first != second) {
                return first.compareTo(second)
            }
        }
        return 0
    }
}
