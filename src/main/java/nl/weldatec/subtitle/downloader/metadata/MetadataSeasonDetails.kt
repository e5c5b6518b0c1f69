/*
 * Holds one season's number with its episode summaries, which default to none.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataSeasonDetails(
    val seasonNumber: Int,
    val episodes: List<MetadataEpisodeSummary> = emptyList(),
)
