/*
 * Handles metadata lookups by forwarding each request to a provider taken from
 * MetadataProviderRegistry. The query methods take an optional providerType. When it is null,
 * resolveProvider asks the registry to resolve the active type on every call rather than caching
 * it here. Provider choice and fallback behaviour belong to the registry and the providers, since
 * this class adds no logic of its own.
 */
package nl.weldatec.subtitle.downloader.service

import javax.inject.Inject
import javax.inject.Singleton

import nl.weldatec.subtitle.downloader.metadata.MetadataHomeContentResult
import nl.weldatec.subtitle.downloader.metadata.MetadataItem
import nl.weldatec.subtitle.downloader.metadata.MetadataItemDetails
import nl.weldatec.subtitle.downloader.metadata.MetadataMediaType
import nl.weldatec.subtitle.downloader.metadata.MetadataProvider
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderRegistry
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderType
import nl.weldatec.subtitle.downloader.metadata.MetadataSeasonDetails

@Singleton
class MetadataService @Inject constructor(
    private val metadataProviderRegistry: MetadataProviderRegistry
) {

    /**
     * Unlike getActiveProviderType, this goes through the registry's resolve step, the same step
     * resolveProvider uses when no type is passed.
     */
    fun initializeActiveProviderType(): MetadataProviderType {
        return metadataProviderRegistry.resolveActiveProviderType()
    }

    fun getActiveProviderType(): MetadataProviderType {
        return metadataProviderRegistry.getActiveProviderType()
    }

    fun setActiveProviderType(type: MetadataProviderType) {
        metadataProviderRegistry.setActiveProviderType(type)
    }

    fun getAvailableProviderTypes(): List<MetadataProviderType> {
        return metadataProviderRegistry.getAvailableProviderTypes()
    }

    fun getHomeContent(
        providerType: MetadataProviderType? = null,
        maxHeroItems: Int = Int.MAX_VALUE
    ): MetadataHomeContentResult {
        return resolveProvider(providerType).getHomeContent(maxHeroItems)
    }

    fun search(
        query: String,
        providerType: MetadataProviderType? = null
    ): List<MetadataItem> {
        return resolveProvider(providerType).search(query)
    }

    fun getItemDetails(
        item: MetadataItem,
        mediaType: MetadataMediaType = item.mediaType,
        providerType: MetadataProviderType? = null
    ): MetadataItemDetails? {
        // A null result comes straight from the provider, and this method adds no fallback.
        return resolveProvider(providerType).getItemDetails(item, mediaType)
    }

    fun getSeasonDetails(
        item: MetadataItem,
        seasonNumber: Int,
        providerType: MetadataProviderType? = null
    ): MetadataSeasonDetails? {
        return resolveProvider(providerType).getSeasonDetails(item, seasonNumber)
    }

    private fun resolveProvider(providerType: MetadataProviderType?): MetadataProvider {
        val targetProviderType = providerType ?: metadataProviderRegistry.resolveActiveProviderType()
        return metadataProviderRegistry.getProvider(targetProviderType)
    }
}
