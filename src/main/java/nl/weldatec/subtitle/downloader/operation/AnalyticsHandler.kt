/*
 * Reports subtitle and video search outcomes to Firebase Analytics as named events. Each method
 * fills a fresh Bundle with its arguments and the stored user id from prefUtils, then logs it
 * through FirebaseAnalytics for the injected context. Any Exception raised while building or
 * logging is caught and passed to FirebaseUtility.logError, so reporting failures do not propagate
 * to callers. The methods share only the context and preferences, so they can be called in any
 * order.
 */
package nl.weldatec.subtitle.downloader.operation

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException

import org.apache.commons.lang.exception.ExceptionUtils

@Singleton
class AnalyticsHandler @Inject constructor(private val context: Context, private val prefUtils: PrefUtils){
    /**
     * Logs NoSubtitlesFound; providers become a comma-joined list of enum names, so two providers
     * give "NAME1,NAME2". Duration is forwarded unchanged.
     */
    fun trackNoSubtitlesFound(providers: List<Provider>, videoName: String, languages: String, exceptions: List<String> = emptyList<String>(), duration: Long) {
        try {
            val bundle = Bundle()
            bundle.putString("Providers",
                providers.joinToString(",") { provider -> provider.name })
            bundle.putString("Languages", languages)
            bundle.putString("Video", videoName)
            // The Exception key is present only when at least one message was passed; the default
            // empty list leaves it out.
            if (exceptions.isNotEmpty()) {
                bundle.putString("Exception", exceptions.joinToString(","))
            }
            bundle.putString("UserId", prefUtils.userId)
            bundle.putLong("Duration", duration)
            FirebaseAnalytics.getInstance(context).logEvent("NoSubtitlesFound", bundle)
        } catch (e: Exception) {
            // Logged with an empty message and the class name as tag; the caller continues as if
            // the event was sent.
            FirebaseUtility.logError(e, "", "AnalyticsHandler")
        }
    }

    /**
     * A null video, provider or language is recorded as "unknown", and a null version as an empty
     * string, so every key is always set.
     */
    fun trackSubtitleDownloaded(subtitle: SubtitleDto, videoName: String, duration: Long) {
        try {
            val bundle = Bundle()
            bundle.putString("Provider", subtitle.video?.provider?.toString() ?: "unknown")
            bundle.putString("Language", subtitle.language?.toString() ?: "unknown")
            bundle.putString("Video", videoName)
            bundle.putString("Subtitle", subtitle.version ?: "")
            bundle.putString("UserId", prefUtils.userId)
            bundle.putLong("Duration", duration)
            FirebaseAnalytics.getInstance(context).logEvent("SubtitleDownloaded", bundle)
        } catch (e: Exception) {
            FirebaseUtility.logError(e, "", "AnalyticsHandler")
        }
    }

    fun trackSubtitleDownloadException(
        subtitle: SubtitleDto,
        videoName: String,
        exception: Throwable,
        duration: Long
    ) {
        try {
            val bundle = Bundle()
            bundle.putString("Provider", subtitle.video?.provider?.toString() ?: "unknown")
            bundle.putString("Language", subtitle.language?.toString() ?: "unknown")
            bundle.putString("Video", videoName)
            // Only the root cause's message is sent, not the wrapping exception's, so nested
            // failures report their innermost reason.
            bundle.putString("Exception", ExceptionUtils.getRootCauseMessage(exception))
            bundle.putString("UserId", prefUtils.userId)
            bundle.putLong("Duration", duration)

            // A limit exception thrown directly, or an IOException whose direct cause is one,
            // yields DownloadLimitReached; a limit exception nested two levels deep, or anything
            // else, yields DownloadSubtitleException.
            val logEventName = if ((exception is IOException && exception.cause is OpenSubtitlesLimitReachedException)
                || exception is OpenSubtitlesLimitReachedException) {
                "DownloadLimitReached"
            } else {
                "DownloadSubtitleException"
            }
            FirebaseAnalytics.getInstance(context).logEvent(logEventName, bundle)
        } catch (e: Exception) {
            FirebaseUtility.logError(e, "", "AnalyticsHandler")
        }
    }

    fun trackSubtitlesFound(subtitles: List<SubtitleDto>, provider: Provider, videoName: String, languages: String, duration: Long) {
        try {
            val bundle = Bundle()
            // Records how many subtitles one provider returned; an empty list still logs the event
            // with a count of 0.
            bundle.putInt("SubtitlesFound", subtitles.size)
            bundle.putString("Provider", provider.name)
            bundle.putString("Video", videoName)
            bundle.putString("Languages", languages)
            bundle.putString("UserId", prefUtils.userId)
            bundle.putLong("Duration", duration)
            FirebaseAnalytics.getInstance(context).logEvent("SubtitlesFound", bundle)
        } catch (e: Exception) {
            FirebaseUtility.logError(e, "", "AnalyticsHandler")
        }
    }

    /**
     * Logs VideoFound for a metadata search; FileName is added only when given, and Origin is
     * fixed to "metadata_search".
     */
    fun trackVideosFound(query: String, providerType: String, resultCount: Int, fileName: String? = null) {
        try {
            val bundle = Bundle()
            bundle.putString("Provider", providerType)
            bundle.putString("Query", query)
            bundle.putInt("ResultCount", resultCount)
            if (fileName != null) {
                bundle.putString("FileName", fileName)
            }
            bundle.putString("UserId", prefUtils.userId)
            bundle.putString("Origin", "metadata_search")
            FirebaseAnalytics.getInstance(context).logEvent("VideoFound", bundle)
        } catch (e: Exception) {
            FirebaseUtility.logError(e, "", "AnalyticsHandler")
        }
    }

    /**
     * Same keys as trackVideosFound except ResultCount, under the NoVideosFound event.
     */
    fun trackNoVideosFound(query: String, providerType: String, fileName: String? = null) {
        try {
            val bundle = Bundle()
            bundle.putString("Provider", providerType)
            bundle.putString("Query", query)
            if (fileName != null) {
                bundle.putString("FileName", fileName)
            }
            bundle.putString("UserId", prefUtils.userId)
            bundle.putString("Origin", "metadata_search")
            FirebaseAnalytics.getInstance(context).logEvent("NoVideosFound", bundle)
        } catch (e: Exception) {
            FirebaseUtility.logError(e, "", "AnalyticsHandler")
        }
    }
}
