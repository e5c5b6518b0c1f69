/*
 * Holds the configured metadata providers and tracks which one is active. Providers are indexed by
 * type. setActiveProviderType accepts only registered types, and getProvider returns the requested
 * or active provider. resolveActiveProviderType switches to a reachable provider using
 * isReachableForSession, which remembers for this instance each type found reachable.
 * activeProviderType is volatile and the reachable set is concurrent, so other threads see
 * updates.
 */
package nl.weldatec.subtitle.downloader.metadata

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton

@Singleton
class MetadataProviderRegistry(
    providers: List<MetadataProvider>
) {
    companion object {
        private const val TAG = "MetadataProviderRegistry"
    }

    private val providers = providers
    /**
     * associateBy keeps the last provider for a duplicate type, so the map and the list can point
     * to different instances for one type.
     */
    private val providersByType = this.providers.associateBy { it.type }
    private val reachableProviderTypes = ConcurrentHashMap.newKeySet<MetadataProviderType>()

    /**
     * Starts as the first provider's type, or as TMDB when the list is empty. Afterwards it only
     * takes registered types, so with a non-empty list it always names a provider in the map.
     */
    @Volatile
    private var activeProviderType: MetadataProviderType = this.providers.firstOrNull()?.type
        ?: MetadataProviderType.TMDB

    init {
        Log.i(
            TAG,
            "MetadataProviderRegistry initialized with providers=${this.providers.map { it.type }} defaultActiveProvider=$activeProviderType"
        )
    }

    fun getAvailableProviderTypes(): List<MetadataProviderType> = providers.map { it.type }.also {
        Log.d(TAG, "Available metadata providers requested: $it")
    }

    fun getActiveProviderType(): MetadataProviderType {
        Log.d(TAG, "Current active metadata provider requested: $activeProviderType")
        return activeProviderType
    }

    /**
     * Unknown types leave the active provider unchanged.
     */
    fun setActiveProviderType(type: MetadataProviderType) {
        if (providersByType.containsKey(type)) {
            Log.i(TAG, "Setting active metadata provider to $type")
            activeProviderType = type
        } else {
            Log.w(TAG, "Ignoring request to set unknown metadata provider $type")
        }
    }

    /**
     * An unknown type falls back to the first listed provider instead of failing. Only an empty
     * provider list raises IllegalStateException.
     */
    fun getProvider(type: MetadataProviderType = activeProviderType): MetadataProvider =
        (providersByType[type] ?: providers.firstOrNull() ?: error("No metadata providers configured")).also {
            Log.d(TAG, "Resolved metadata provider request type=$type to provider=${it.type}")
        }

    fun resolveActiveProviderType(): MetadataProviderType {
        val currentProvider = providersByType[activeProviderType]
        Log.i(
            TAG,
            "Resolving active metadata provider. current=$activeProviderType available=${providers.map { it.type }}"
        )
        // Keeps the current provider if it is cached or probes as reachable. Otherwise it scans
        // the list in order and stops at the first reachable provider, so an unreachable current
        // provider is probed again there. For example, with list [A, B], A active and unreachable,
        // and B reachable, B becomes active and is cached. If no provider is reachable, the
        // current type stays active.
        activeProviderType = if (currentProvider?.let(::isReachableForSession) == true) {
            Log.i(TAG, "Current metadata provider $activeProviderType is reachable")
            currentProvider.type
        } else {
            Log.w(TAG, "Current metadata provider $activeProviderType is unreachable, checking fallback providers")
            providers.firstOrNull { provider ->
                val reachable = isReachableForSession(provider)
                Log.d(TAG, "Fallback reachability for provider=${provider.type}: $reachable")
                reachable
            }?.type
                ?: activeProviderType
        }
        Log.i(TAG, "Resolved active metadata provider to $activeProviderType")
        return activeProviderType
    }

    // Providers found reachable once are cached and not probed again for the rest of the session.
    private fun isReachableForSession(provider: MetadataProvider): Boolean {
        // A cached type returns true without calling isReachable. Failed probes are never cached,
        // so unreachable providers are probed again on every resolve.
        if (reachableProviderTypes.contains(provider.type)) {
            Log.d(TAG, "Using cached reachable metadata provider ${provider.type} for current session")
            return true
        }

        return provider.isReachable().also { reachable ->
            if (reachable) {
                Log.i(TAG, "Caching reachable metadata provider ${provider.type} for current session")
                reachableProviderTypes += provider.type
            }
        }
    }
}
