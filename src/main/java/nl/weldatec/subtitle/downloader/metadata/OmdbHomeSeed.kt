/*
 * Holds one seed's title, its year kept as a string, and its media type.
 */
package nl.weldatec.subtitle.downloader.metadata

data class OmdbHomeSeed(
    val title: String,
    val year: String,
    val mediaType: MetadataMediaType,
)
