/*
 * Trims the query, parses it as a video filename, and returns the parsed name, falling back to the
 * trimmed query when the name is null or blank.
 */
package nl.weldatec.subtitle.downloader.util

import nl.weldatec.subtitles.core.parser.FileNameParser

object SearchQueryNormalizer {

    @JvmStatic
    fun normalizeForTmdb(query: String): String {
        val trimmed = query.trim()
        val parsed = FileNameParser.getInstance().parseVideo(trimmed)
        return parsed.name?.takeIf { it.isNotBlank() } ?: trimmed
    }
}
