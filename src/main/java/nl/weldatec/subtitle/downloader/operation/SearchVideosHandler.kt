/*
 * Handles a video search command on a bus worker thread: it asks the subtitle service for videos
 * that match the search term and provider, then posts one follow-up event chosen by how many came
 * back. No result, a null result or any exception posts a no-videos event. Exactly one video goes
 * straight on to a subtitle search, and several go to a multiple-videos event so the user can
 * choose. Failures are logged with the provider, the search term and, when the cause is an HTTP
 * error, its status code.
 */
package nl.weldatec.subtitle.downloader.operation

import com.google.common.base.Optional
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import nl.weldatec.subtitle.downloader.event.MultipleVideosFoundEvent
import nl.weldatec.subtitle.downloader.event.NoVideosFoundEvent
import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.SubtitleService
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.enums.Provider
import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.HttpStatusException

@Singleton
class SearchVideosHandler @Inject constructor(prefUtils: PrefUtils, adService: AdService,
                                               @Named("mainScope") mainScope: CoroutineScope,
                                              val subtitleService: SubtitleService) : EventHandler(prefUtils, adService, mainScope) {
    /**
     * ASYNC delivery runs this off the main thread, so the blocking lookup in getVideos does not
     * stall the UI.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSearchVideos(event: SearchVideosCommand) {
        try {
            val subs = subtitleService.getVideos(getSearchTerm(event), Provider.fromString(event.provider))
            // A null result and an empty list are handled alike, so callers downstream never see
            // an empty video list.
            if (subs == null || subs.isEmpty()) {
                // The count of supported providers from preferences is handed to allProvidersUsed,
                // and the absent Optional means no error message accompanies this outcome.
                EventBus.getDefault().post(NoVideosFoundEvent(event, event.allProvidersUsed(prefUtils.supportedProviders.size), true, Optional.absent()))
            } else if (subs.size == 1) {
                EventBus.getDefault().post(SearchSubtitlesCommand(event, subs[0]))
            } else {
                EventBus.getDefault().post(MultipleVideosFoundEvent(event, subs))
            }
        } catch (ex: Exception) {
            // The search term is computed again here because the one from the try block is out of
            // scope.
            var msg = "Could not fetch videos from: " + event.provider + ", for video: " + getSearchTerm(event)
            if(ex.cause is HttpStatusException){
                msg += ", status_code: " + (ex.cause as HttpStatusException).statusCode
            }
            val cause = ex.cause
            // When a RuntimeException wraps another exception, the wrapped cause is logged so the
            // report shows the underlying error; otherwise the exception itself is logged.
            if(ex is RuntimeException && cause != null){
                FirebaseUtility.logError(cause, msg)
            }else{
                FirebaseUtility.logError(ex, msg)
            }
            // A failure ends in the same event as an empty result, but it carries the exception
            // message, which may itself be null.
            EventBus.getDefault().post(NoVideosFoundEvent(event, event.allProvidersUsed(prefUtils.supportedProviders.size), true, Optional.fromNullable(ex.message)))
        }
    }

    private fun getSearchTerm(event: SearchVideosCommand): String {
        // A blank custom name (null, empty or only whitespace, such as "  ") falls back to the
        // file's own name; any other custom name wins.
        val searchterm = if (StringUtils.isBlank(event.customFileName)) event.file.name else event.customFileName
        return searchterm
    }

}
