/*
 * Pairs a season number with its episode count, without per-episode details.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataSeasonSummary(
    val seasonNumber: Int,
    val episodeCount: Int,
)
