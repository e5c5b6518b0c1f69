/*
 * Pairs a list of metadata items with a success flag; neither has a default.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataSectionResult(
    val items: List<MetadataItem>,
    val isSuccessful: Boolean,
)
