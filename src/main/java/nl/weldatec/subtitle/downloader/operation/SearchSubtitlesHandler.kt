/*
 * Runs a subtitle search on an EventBus background thread and reports the outcome as an event. A
 * non-empty result posts SubtitlesFoundEvent, and an empty result or any exception posts
 * NoSubtitlesFoundEvent; NoSubtitlesFoundHandler then either retries with another provider or
 * gives up. The search merges an OpenSubtitles hash lookup of the local file with the general
 * search for the command's video. Only a failure in the hash lookup is swallowed.
 */
package nl.weldatec.subtitle.downloader.operation

import com.google.common.base.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.event.NoSubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.SubtitleService
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.OpenSubtitlesHasher
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.SubtitleDto

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.HttpStatusException

@Singleton
class SearchSubtitlesHandler @Inject constructor(
    prefUtils: PrefUtils,
    adService: AdService,
    @Named("mainScope") coroutineScope: CoroutineScope,
    val subtitleService: SubtitleService
) : EventHandler(prefUtils, adService, coroutineScope) {

    /**
     * ASYNC delivers each command on a background thread, so network work stays off the main
     * thread and separate commands may run at the same time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSearchSubtitles(command: SearchSubtitlesCommand) {
        try {
            val subtitles = findSubtitles(command)
            if (subtitles.isEmpty()) {
                EventBus.getDefault().post(
                    NoSubtitlesFoundEvent(
                        command,
                        command.event.allProvidersUsed(prefUtils.supportedProviders.size),
                        Optional.absent()
                    )
                )
            } else {
                EventBus.getDefault().post(SubtitlesFoundEvent(command, ArrayList(subtitles)))
            }
        } catch (e: Exception) {
            // Optional.fromNullable turns a null exception message into absent, and then
            // NoSubtitlesFoundHandler records no exception text for this attempt.
            EventBus.getDefault().post(
                NoSubtitlesFoundEvent(
                    command,
                    command.event.allProvidersUsed(prefUtils.supportedProviders.size),
                    Optional.fromNullable(e.message)
                )
            )
            var errorMessage = "Could not fetch subtitles from " + command.event.provider
            if (e.cause is HttpStatusException) {
                val statusCode = (e.cause as HttpStatusException).statusCode
                errorMessage += ", status_code: " + statusCode + ", url: " + (e.cause as HttpStatusException).url
            }
            // A RuntimeException that wraps a cause is logged by its cause, so the underlying
            // error is reported rather than the wrapper.
            if (e is RuntimeException && e.cause != null) {
                FirebaseUtility.logError(e.cause, errorMessage)
            } else {
                FirebaseUtility.logError(e, errorMessage)
            }
        }
    }

    @Throws(IOException::class)
    private fun findSubtitles(command: SearchSubtitlesCommand): Set<SubtitleDto> {
        // LinkedHashSet drops duplicate SubtitleDto entries by equality and keeps insertion order,
        // so hash matches come before general search results.
        val subtitles: MutableSet<SubtitleDto> = LinkedHashSet()
        val file = command.event.file
        val languages = command.event.languages
        try {
            // Hashing needs the actual file contents, so this lookup is skipped for a missing file
            // or a directory.
            if (file.exists() && !file.isDirectory) {
                subtitles.addAll(
                    (subtitleService.getOpenSubtitlesByHash(
                        OpenSubtitlesHasher.computeHash(
                            file
                        ), languages
                    ))
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .log("Could not fetch subtitles by using hash, skipping it: " + file.absolutePath)
            FirebaseUtility.logError(e, "")
        }
        // If videoDto or languages is null, the !! throws. The exception goes to onSearchSubtitles
        // and is reported as NoSubtitlesFoundEvent with its message.
        subtitles.addAll(subtitleService.getSubtitles(command.videoDto!!, languages!!))
        return subtitles
    }
}
