/*
 * Handles the two "nothing found" events: each logs any search error, then either gives up or
 * retries with another provider. When a search has used every supported provider, the handler
 * tells the user, may play the video anyway, and logs a summary error if any search exceptions
 * were recorded. Otherwise it adds one unused provider from prefUtils.supportedProviders to the
 * command and posts it to EventBus again, so searching continues. Errors in video searches on the
 * external APIs also mark the current API server as down and switch to another server in
 * prefUtils.
 */
package nl.weldatec.subtitle.downloader.operation

import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.event.NoSubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.event.NoVideosFoundEvent
import nl.weldatec.subtitle.downloader.exception.NoSubtitlesFoundException
import nl.weldatec.subtitle.downloader.exception.NoVideosFoundException
import nl.weldatec.subtitle.downloader.hilt.ContextModule
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.FileUtility
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.enums.Provider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
open class NoSubtitlesFoundHandler @Inject constructor(
    prefUtils: PrefUtils,
    adService: AdService,
    @Named("mainScope") coroutineScope: CoroutineScope
) : EventHandler(prefUtils, adService, coroutineScope) {
    /** For the AndroidAnnotations subclass, which sets its fields itself. */
    constructor() : this(aaPrefUtils(), aaAdService(), ContextModule.mainScope())

    /**
     * Provider enum names. The command records display names, which both OpenSubtitles providers
     * share, so the recorded name is turned into its Provider before comparing.
     */
    private val externalProviders = setOf(
        Provider.PODNAPISI.name,
        Provider.OPENSUBTITLESAPI.name,
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoSubtitlesFound(event: NoSubtitlesFoundEvent) {
        // The exception text is stored on the search event. This lets the final check after all
        // providers are used decide whether to log a summary error.
        if (event.exception.isPresent) {
            val message =
                "Search subtitles exception: " + event.command.event.provider + ", " + event.exception.get()
            event.command.event.addException(message)
            FirebaseCrashlytics.getInstance().log(message)
        }
        // isAllProvidersUsed is set by the poster; when it is false, at least one supported
        // provider is assumed to be unused.
        if (event.isAllProvidersUsed) {
            showToast(
                event.command.event.activity,
                "No subtitles found for " + event.command.event.file.name
            )
            // The early return skips the summary error log below, so a play-after-download search
            // that failed with exceptions is never reported.
            if (event.command.event.isPlayAfterDownload) {
                FileUtility.playFile(event.command.event.activity, event.command.event.file)
                return
            }

            if (event.command.event.exceptions.isNotEmpty()) {
                FirebaseUtility.logError(
                    NoSubtitlesFoundException(
                        "No subtitles available for: " + event.command.event.file.name +
                                ", language: " + event.command.event.languages +
                                ", providers: " + event.command.event.providers
                    ), ""
                )
            }
        } else {
            // Reposts the nested search event, not the command, after giving it the next provider.
            // The search then restarts from that event's own subscribers.
            event.command.event.addProvider(findDifference(prefUtils.supportedProviders, event.command.event.providers))
            EventBus.getDefault().post(event.command.event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoVideosFound(event: NoVideosFoundEvent) {
        val activity = event.command.activity
        if (event.exception.isPresent) {
            val message =
                "Search videos exception: " + event.command.provider + ", " + event.exception.get()
            event.command.addException(message)
            FirebaseCrashlytics.getInstance().log(message)
            // an external API failed: mark the current server as down and switch to another one
            if (externalProviders.contains(Provider.fromString(event.command.provider).name)) {
                prefUtils.markCurrentServerDown()
                prefUtils.switchApiServer()
            }
        }
        // Only the toast checks isFinishing here; the snackbar calls below pass activity with !!
        // and do not check it.
        if (!event.isAuthenticated && !activity.isFinishing) {
            Toast.makeText(
                activity,
                "Incorrect login, please check your username/password for OpenSubtitles in the settings. Trying other websites.",
                Toast.LENGTH_SHORT
            ).show()
        }
        val providers = event.command.providers
        if (event.isAllProvidersUsed) {
            // The credentials hint is shown only when the one provider tried was "OpenSubtitles",
            // for example providers = {"OpenSubtitles"}.
            if (providers.size == 1 && providers.contains("OpenSubtitles")) {
                showSnackbar(
                    activity!!,
                    "No subtitles available for " + event.command.file.name +
                            ", check your OpenSubtitles username/password!", false
                )
            } else {
                showSnackbar(activity!!, "No subtitles available for " + event.command.file.name, false)
            }
            // Unlike onNoSubtitlesFound there is no return here, so the summary error below is
            // still logged after playback starts.
            if (event.command.isPlayAfterDownload) {
                FileUtility.playFile(activity, event.command.file)
            }
            if (event.command.exceptions.isNotEmpty()) {
                FirebaseUtility.logError(
                    NoVideosFoundException(
                        "No videos found for: " + event.command.file.name +
                                ", language: " + event.command.languages +
                                ", providers: " + providers
                    ), ""
                )
            }
        } else {
            // providers must be non-null here; the !! throws inside the subscriber if it is null.
            event.command.addProvider(findDifference(prefUtils.supportedProviders, providers!!))
            EventBus.getDefault().post(event.command)
        }
    }

    /**
     * Takes the supported providers not used yet and returns one of them. The comparator ranks
     * "Addic7ed" after the other names, so it is picked only when it is the last one left. For
     * example, {"Addic7ed", "Podnapisi"} minus {} gives "Podnapisi". first() throws if the
     * difference is empty, which callers avoid by checking isAllProvidersUsed first.
     */
    private fun findDifference(providers: Set<String>, usedProviders: Set<String>) = (providers - usedProviders).sortedWith { o1, _ ->
        if (o1 == "Addic7ed") 1 else -1
    }.first()
}
