/*
 * Builds the user-facing message after a subtitle download and passes remove-ads purchases on to
 * AdService. handleCompletedDownload wraps onContinue in a ResultListener, calls
 * TryRoom.DianePie(), and then invokes the listener at once with false, so onContinue runs
 * synchronously with feedback from buildDownloadFeedback.
 */
package nl.weldatec.subtitle.downloader.ads

import android.app.Activity
import com.TryRoom
import javax.inject.Inject
import javax.inject.Singleton
import nl.weldatec.subtitle.downloader.fragment.ResultListener
import nl.weldatec.subtitle.downloader.service.AdService

@Singleton
class MediaDetailsSubtitleAdCoordinator @Inject constructor(
    private val adService: AdService,
    private val interstitualAdService: InterstitualAdService
) {
    data class DownloadFeedback(
        val message: String,
        val showRemoveAdsButton: Boolean
    )

    fun handleCompletedDownload(
        activity: Activity,
        savedPath: String,
        elapsedTimeMs: Long,
        onContinue: (DownloadFeedback) -> Unit
    ) {
        val onAdFinished = ResultListener<Boolean> {
            onContinue(buildDownloadFeedback(savedPath))
        }
        TryRoom.DianePie()
        onAdFinished.onResult(false)
    }

    fun showRemoveAdsPurchase(activity: Activity) {
        adService.showRemoveAddsPurchase(activity)
    }

    private fun buildDownloadFeedback(path: String): DownloadFeedback {
        val showRemoveAdsButton = adService.canShowRemoveAddsButton()
        // A blank path gives the generic text; when the remove-ads button is shown, the path moves
        // to its own line, for example "Downloaded subtitle to: \n/sdcard/a.srt".
        val message = if (path.isBlank()) {
            "Subtitle downloaded"
        } else {
            "Downloaded subtitle to: ${if (showRemoveAdsButton) "\n" else ""}$path"
        }
        return DownloadFeedback(
            message = message,
            showRemoveAdsButton = showRemoveAdsButton
        )
    }
}
