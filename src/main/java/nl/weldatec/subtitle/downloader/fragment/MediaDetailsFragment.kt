package nl.weldatec.subtitle.downloader.fragment

import nl.weldatec.subtitles.core.domain.SubtitleDto

// Keeps only the first subtitle per provider and trimmed version; entries without either are always kept
fun distinctSubtitlesPerProvider(subtitles: List<SubtitleDto>): List<SubtitleDto> {
    // add returns false for a key already present, which makes filter drop the repeat.
    val seen = LinkedHashSet<String>()
    return subtitles.filter { subtitle ->
        val provider = subtitle.video?.provider?.name ?: return@filter true
        // Versions that are null or blank after trimming are not deduplicated.
        val version = subtitle.version?.trim()?.takeIf { it.isNotEmpty() } ?: return@filter true
        seen.add("$provider|$version")
    }
}

fun shouldRequestReview(subtitlesDownloaded: Int, hasAskedForReview: Boolean): Boolean {
    // Strictly more than 20: 20 downloads gives false, 21 gives true.
    return subtitlesDownloaded > 20 && !hasAskedForReview
}
