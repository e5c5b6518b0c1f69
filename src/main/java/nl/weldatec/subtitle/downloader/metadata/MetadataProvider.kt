/*
 * Contract each metadata source implements: a reachability probe, home content, text search, and
 * item and season lookups. The nullable lookups let a source report that nothing was found.
 */
package nl.weldatec.subtitle.downloader.metadata

interface MetadataProvider {
    val type: MetadataProviderType

    fun isReachable(): Boolean

    fun getHomeContent(maxHeroItems: Int = Int.MAX_VALUE): MetadataHomeContentResult

    fun search(query: String): List<MetadataItem>

    fun getItemDetails(item: MetadataItem, mediaType: MetadataMediaType = item.mediaType): MetadataItemDetails?

    fun getSeasonDetails(item: MetadataItem, seasonNumber: Int): MetadataSeasonDetails?
}
