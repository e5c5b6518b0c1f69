/*
 * Bundles the three section results of one home content load; isFullySuccessful is true only when
 * all three report success.
 */
package nl.weldatec.subtitle.downloader.metadata

data class MetadataHomeContentResult(
    val heroItems: MetadataSectionResult,
    val trendingMovies: MetadataSectionResult,
    val trendingShows: MetadataSectionResult
) {
    val isFullySuccessful: Boolean
        get() = heroItems.isSuccessful && trendingMovies.isSuccessful && trendingShows.isSuccessful
}
