/*
 * Describes one movie or show from a metadata provider. Every field has a default, so callers may
 * set only the fields they know.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataItem(
    val id: Int = 0,
    val imdbId: String? = null,
    val providerType: MetadataProviderType = MetadataProviderType.TMDB,
    val title: String = "",
    val mediaType: MetadataMediaType = MetadataMediaType.MOVIE,
    val year: String = "",
    val overview: String? = null,
    val rating: Double = 0.0,
    val posterUrl: String? = null,
    val backdropUrl: String? = null
) {
    /**
     * Uses imdbId when it is present and not blank, and otherwise uses the numeric id as text; for
     * example, imdbId null with id 42 gives "42".
     */
    val stableItemId: String
        get() = imdbId?.takeIf { it.isNotBlank() } ?: id.toString()

    val isMovie: Boolean
        get() = mediaType == MetadataMediaType.MOVIE
}
