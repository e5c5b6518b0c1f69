/*
 * Pairs an item with its season summaries, which default to empty.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataItemDetails(
    val item: MetadataItem,
    val seasons: List<MetadataSeasonSummary> = emptyList()
)
