/*
 * Shows at most one native ad inside a fragment's container, and hides the container and an
 * optional divider whenever no ad is on screen. Callers must call configure before
 * onShowAdsStateChanged(true), which starts a single load through the ad SDK. The loaded ad is
 * then inflated into layoutResId and bound in onNativeAdLoaded. A version counter, shared by the
 * load callbacks and clear, lets clear cancel the effect of any load still in flight. Once release
 * is called, no further loads start.
 */
package nl.weldatec.subtitle.downloader.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.AdUtility

class NativeAdSlotController(
    private val fragment: Fragment,
    private val container: FrameLayout,
    private val bottomDivider: View? = null,
    private val layoutResId: Int = R.layout.item_home_hero_native_ad
) {
    /**
     * Both values stay null until configure runs, and while either is null a request to show ads
     * does nothing.
     */
    private var configuredUnitIdResourceName: String? = null
    private var configuredFallbackResId: Int? = null
    /**
     * The ad currently on screen, kept so it can be destroyed when it is replaced or cleared.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Set while a request is in flight, so repeated show calls do not start a second load.
     */
    private var loading = false
    private var released = false
    /**
     * Each load captures this value and clear increments it, so callbacks carrying an older value
     * count as stale. For example, a load takes 1, clear makes it 2, and the late ad for 1 is
     * destroyed instead of shown.
     */
    private var loadRequestVersion = 0

    fun configure(unitIdResourceName: String, fallbackResId: Int) {
        configuredUnitIdResourceName = unitIdResourceName
        configuredFallbackResId = fallbackResId
    }

    fun onShowAdsStateChanged(showAds: Boolean) {
        if (!showAds) {
            clear()
            return
        }
        val unitIdResourceName = configuredUnitIdResourceName ?: return
        val fallbackResId = configuredFallbackResId ?: return
        // Both the passed flag and the global AdService check must allow ads. An ad already shown
        // or loading, or a fragment that is not added, also stops here.
        if (released || !AdService.showAds() || nativeAd != null || loading || !fragment.isAdded) {
            return
        }

        val context = fragment.context ?: return
        val activity = fragment.activity ?: return
        AdUtility.initAds(activity)

        val requestVersion = ++loadRequestVersion
        loading = true
        // The unit id is looked up by resource name, and fallbackResId is used when no string with
        // that name exists.
        val adUnitId = context.getString(resolveStringResource(unitIdResourceName, fallbackResId))

        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                onNativeAdLoaded(requestVersion, context, ad)
            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .withAdListener(
                object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // A failure from a superseded request is ignored so it cannot hide a newer
                        // ad. After a current failure, loading is false and nativeAd is null, so a
                        // later show call retries.
                        if (requestVersion != loadRequestVersion) {
                            return
                        }
                        loading = false
                        hideSlot()
                    }
                }
            )
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun clear() {
        // Incrementing the version makes every pending callback stale before the shown ad is
        // destroyed.
        loadRequestVersion += 1
        loading = false
        nativeAd?.destroy()
        nativeAd = null
        hideSlot()
    }

    fun release() {
        if (released) {
            return
        }
        // The released flag is never reset, so later show calls return early and repeated release
        // calls do nothing.
        released = true
        clear()
    }

    private fun onNativeAdLoaded(requestVersion: Int, context: Context, loadedNativeAd: NativeAd) {
        // Ads that arrive after release, after clear or a newer request, or while the fragment has
        // no view are destroyed instead of being displayed.
        if (released || requestVersion != loadRequestVersion || !fragment.isAdded || fragment.view == null) {
            loading = false
            loadedNativeAd.destroy()
            return
        }

        nativeAd?.destroy()
        nativeAd = loadedNativeAd

        val adView = LayoutInflater.from(context)
            .inflate(layoutResId, container, false) as NativeAdView
        populateNativeAd(adView, loadedNativeAd)
        adView.setNativeAd(loadedNativeAd)

        // Any previous ad view is removed, so the slot holds exactly one child.
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        bottomDivider?.visibility = View.VISIBLE
        loading = false
    }

    private fun populateNativeAd(adView: NativeAdView, ad: NativeAd) {
        // The layout must contain these four ids, because every view found here is used without a
        // null check.
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val ctaButton = adView.findViewById<MaterialButton>(R.id.ad_call_to_action)

        adView.mediaView = mediaView
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = ctaButton

        headlineView.text = ad.headline
        bodyView.text = ad.body
        // A blank body or call to action collapses its view, while the headline is always set.
        bodyView.visibility = if (ad.body.isNullOrBlank()) View.GONE else View.VISIBLE
        ctaButton.text = ad.callToAction
        ctaButton.visibility = if (ad.callToAction.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun hideSlot() {
        container.removeAllViews()
        container.visibility = View.GONE
        bottomDivider?.visibility = View.GONE
    }

    private fun resolveStringResource(resourceName: String, fallbackResId: Int): Int {
        val context = fragment.context ?: return fallbackResId
        // getIdentifier returns 0 when no string of that name exists, and that result selects the
        // fallback.
        return context.resources.getIdentifier(resourceName, "string", context.packageName)
            .takeIf { it != 0 }
            ?: fallbackResId
    }
}
