/*
 * Keeps at most one interstitial ad preloaded and shows it after subtitle downloads, reporting
 * back through a ResultListener. At construction it collects adService.showAdsState: turning ads
 * off drops the cached ad and invalidates pending loads, and turning them on starts a load if none
 * is pending or cached. show starts a load when idle, shows the cached ad on even download counts,
 * and otherwise hands over to continueAfterOptionalAdReloadDelay. These paths share loading,
 * mInterstitialAd and loadRequestVersion; each load captures a version so that stale callbacks are
 * discarded.
 */
package nl.weldatec.subtitle.downloader.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.exception.InterstitualAdNotLoadedException
import nl.weldatec.subtitle.downloader.fragment.ResultListener
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.AdService_
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

open class InterstitualAdService @Inject constructor(
    private val context: Context,
    @JvmField var prefUtils: PrefUtils,
    private val adService: AdService
) {
    /** For InterstitualAdService_, which sets prefUtils itself. */
    constructor(context: Context) : this(context, PrefUtils.getInstance_(context), AdService_.getInstance_(context))

    /**
     * Main.immediate keeps state changes and listener calls on the main thread, and SupervisorJob
     * stops one failed child from cancelling the others.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var mInterstitialAd: InterstitialAd? = null
    private var loading = false
    /**
     * Raised by each new request and by disabling ads; a load callback whose captured version no
     * longer matches returns early.
     */
    private var loadRequestVersion = 0

    init {
        serviceScope.launch {
            adService.showAdsState.collect { handleShowAdsStateChanged(it) }
        }
    }

    fun show(
        activity: Activity?,
        elapsedTimeMs: Long,
        resultListener: ResultListener<Boolean>
    ) {
        if (!loading && mInterstitialAd == null) {
            requestNewInterstitial()
        }
        // For example, a count of 4 tries to show an ad, while a count of 3 falls through to the
        // delayed continue below.
        if (prefUtils.subtitlesDownloaded % 2 == 0) { // show every second add
            if (AdService.showAds()) {
                if (mInterstitialAd != null) {
                    // The listener fires only once the ad is dismissed or fails to show, so the
                    // caller continues after the ad has left the screen.
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            resultListener.onResult(true)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            resultListener.onResult(true)
                            super.onAdFailedToShowFullScreenContent(error)
                        }

                        override fun onAdImpression() {
                        }
                    }
                    FirebaseAnalytics.getInstance(activity!!).logEvent("AdShown", Bundle())
                    mInterstitialAd?.show(activity)
                    // Clearing the reference stops a later show from reusing this ad, and lets the
                    // reload below fill the slot.
                    mInterstitialAd = null
                    requestNewInterstitial()
                    return
                } else {
                    FirebaseAnalytics.getInstance(activity!!).logEvent("CouldNotShowAd", Bundle())
                }
            }
        }
        // No ad shown (odd count, ads off or none loaded): go on after the reload window.
        continueAfterOptionalAdReloadDelay(elapsedTimeMs, resultListener)
    }

    private fun requestNewInterstitial() {
        // With ads off, the state is reset and nothing is requested, so mInterstitialAd stays null
        // until showAdsState turns ads on again.
        if (!AdService.showAds()) {
            loading = false
            mInterstitialAd = null
            return
        }
        // For example, if the version was 3, this request captures 4; if ads are turned off before
        // it finishes, the version becomes 5 and this callback is ignored.
        val requestVersion = ++loadRequestVersion
        loading = true
        val adRequest = AdRequest.Builder().build()
        val adUnitId = context.getString(R.string.banner_ad_sub_downloaded)
        val loadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Results of outdated load requests are ignored
                if (requestVersion != loadRequestVersion) {
                    return
                }
                loading = false
                // Ads may have been switched off while the load was in flight, so the result is
                // kept only if they are still on.
                if (AdService.showAds()) {
                    mInterstitialAd = interstitialAd
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                if (requestVersion != loadRequestVersion) {
                    return
                }
                loading = false
                Log.e("Ads", "Could not load interstitual")
                FirebaseUtility.logError(
                    InterstitualAdNotLoadedException(loadAdError.message),
                    loadAdError.toString(),
                    "InterstitualAdService"
                )
            }
        }
        InterstitialAd.load(context, adUnitId, adRequest, loadCallback)
    }

    private fun continueAfterOptionalAdReloadDelay(
        elapsedTimeMs: Long,
        resultListener: ResultListener<Boolean>
    ) {
        // For example, an elapsed time of 500 ms waits 1500 ms, and an elapsed time of 2500 ms
        // clamps to 0 and continues at once.
        val remainingDelayMs = (MIN_AD_RELOAD_WINDOW_MS - elapsedTimeMs).coerceAtLeast(0)
        if (!AdService.showAds() || remainingDelayMs == 0L) {
            resultListener.onResult(true)
            return
        }
        serviceScope.launch {
            delay(remainingDelayMs)
            resultListener.onResult(true)
        }
    }

    private fun handleShowAdsStateChanged(showAds: Boolean) {
        if (!showAds) {
            // Bumping the version makes any in-flight load ignore its result when it arrives.
            loadRequestVersion += 1
            loading = false
            mInterstitialAd = null
            return
        }
        if (!loading && mInterstitialAd == null) {
            requestNewInterstitial()
        }
    }

    companion object {
        private const val MIN_AD_RELOAD_WINDOW_MS = 2_000L
    }
}
