package nl.weldatec.subtitle.downloader.ads

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.AdUtility
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton that pre-loads all 5 native ad units on SDK init and whenever ads are
 * re-enabled. Activities call [consumeAd] to get a ready-to-render ad synchronously
 * (if cache is fresh) or with a brief async load (if not).
 *
 * Loaded ads are cached for [CACHE_MAX_AGE_MS] (1 hour). After an ad is consumed
 * a fresh load is kicked off immediately. MobileAds SDK is initialized whenever ads
 * are enabled and all pre-loading starts from its completion listener.
 *
 * When ads are disabled via [AdService] preloading stops immediately and all
 * cached ads are destroyed.
 */
@Singleton
class NativeAdManager @Inject constructor(
    private val context: Context,
    private val adService: AdService,
) {
    private data class CachedAd(val nativeAd: NativeAd, val loadedAtMs: Long)

    private val adCache = HashMap<String, CachedAd>()
    private val loadingUnitIds = HashSet<String>()
    private var cacheVersion = 0
    @VisibleForTesting internal var clock: () -> Long = { System.currentTimeMillis() }
    /**
     * Only consumeAd uses this hook, so tests can replace on-demand loads without affecting
     * preloading.
     */
    @VisibleForTesting
    internal var onDemandLoader: (String, (NativeAd) -> Unit, () -> Unit) -> Unit =
        ::startOnDemandLoad

    /**
     * The cache map and loading set have no locking, so they are only touched from this scope's
     * main dispatcher.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val unitIdsToPreload by lazy {
        listOf(
            context.getString(R.string.hero_native_ad_unit_id),
            context.getString(R.string.home_trending_native_ad_unit_id),
            context.getString(R.string.media_details_native_id_unit_id),
            context.getString(R.string.search_results_native_ad_unit_id),
            context.getString(R.string.file_explorer_native_ad_unit_id),
        )
    }

    init {
        serviceScope.launch {
            // A true emission may repeat initialization; preloadAll then skips units already
            // cached or loading.
            adService.showAdsState.collect { showAds ->
                if (showAds) initSdkAndPreload() else clearAll()
            }
        }
    }

    private fun clearAll() {
        cacheVersion++   // invalidates any in-flight SDK callbacks from before this clear
        adCache.values.forEach { it.nativeAd.destroy() }
        adCache.clear()
        loadingUnitIds.clear()
    }

    private fun initSdkAndPreload() {
        AdUtility.applyRequestConfiguration()
        // Preloading waits for SDK initialization, and it hops back onto serviceScope so cache
        // changes stay on the main dispatcher.
        MobileAds.initialize(context) { serviceScope.launch { preloadAll() } }
    }

    private fun isCacheValid(unitId: String): Boolean {
        val cached = adCache[unitId] ?: return false
        // Example: an ad loaded at 0 stays valid through 3,599,999 ms and expires at 3,600,000 ms.
        return clock() - cached.loadedAtMs < CACHE_MAX_AGE_MS
    }

    private fun preloadAll() {
        for (unitId in unitIdsToPreload) {
            if (unitId in loadingUnitIds || isCacheValid(unitId)) continue
            startLoad(unitId)
        }
    }

    private fun startLoad(unitId: String) {
        // Marked before the request so preloadAll and consumeAd do not start a second load for the
        // same unit.
        loadingUnitIds.add(unitId)
        // Snapshot of the version at request time; if clearAll bumps cacheVersion before the ad
        // arrives, the callback destroys the ad instead of caching it.
        val version = cacheVersion
        startOnDemandLoad(
            unitId = unitId,
            onAdLoaded = { newAd ->
                if (version != cacheVersion) {
                    // Cleared while loading — discard stale ad
                    newAd.destroy()
                    loadingUnitIds.remove(unitId)
                    return@startOnDemandLoad
                }
                adCache[unitId]?.nativeAd?.destroy()
                adCache[unitId] = CachedAd(newAd, clock())
                loadingUnitIds.remove(unitId)
                Log.d(TAG, "Cached native ad for unit $unitId")
            },
            onAdFailed = {
                Log.w(TAG, "Failed to pre-load native ad for unit $unitId")
                loadingUnitIds.remove(unitId)
            },
        )
    }

    private fun startOnDemandLoad(
        unitId: String,
        onAdLoaded: (NativeAd) -> Unit,
        onAdFailed: () -> Unit,
    ) {
        AdLoader.Builder(context, unitId)
            .forNativeAd { ad -> onAdLoaded(ad) }
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(TAG, "On-demand load failed for unit $unitId: ${error.message}")
                    onAdFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Returns a native ad for [unitId] via [onAdLoaded] exactly once.
     *
     * - Cache hit: calls [onAdLoaded] synchronously; kicks off a replacement load in the background.
     * - Cache miss: starts a load; calls [onAdLoaded] when it completes, or [onAdFailed] on error.
     */
    fun consumeAd(unitId: String, onAdLoaded: (NativeAd) -> Unit, onAdFailed: () -> Unit = {}) {
        if (!isCacheValid(unitId)) {
            // An expired entry is destroyed here; the on-demand ad goes straight to the caller and
            // is never cached.
            val stale = adCache.remove(unitId)
            stale?.nativeAd?.destroy()
            onDemandLoader(unitId, onAdLoaded, onAdFailed)
            return
        }
        // Removed before it is handed out, so the caller owns the ad and the cache cannot destroy
        // it later.
        val cached = adCache.remove(unitId) ?: run {
            onDemandLoader(unitId, onAdLoaded, onAdFailed)
            return
        }
        // A background refill starts only while ads are enabled and no load for this unit is in
        // flight.
        if (AdService.showAds() && unitId !in loadingUnitIds) {
            startLoad(unitId)
        }
        onAdLoaded(cached.nativeAd)
    }

    @VisibleForTesting
    internal fun putInCache(unitId: String, ad: NativeAd, loadedAtMs: Long) {
        adCache[unitId]?.nativeAd?.destroy()
        adCache[unitId] = CachedAd(ad, loadedAtMs)
    }

    companion object {
        private const val TAG = "NativeAdManager"
        /**
         * 60 * 60 * 1000 = 3,600,000 ms, one hour.
         */
        const val CACHE_MAX_AGE_MS = 60 * 60 * 1000L
    }
}
