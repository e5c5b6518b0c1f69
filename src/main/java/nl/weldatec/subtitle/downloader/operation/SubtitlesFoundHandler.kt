/*
 * Routes found subtitles either straight to a download or to a results screen, and opens that
 * screen for one file at a time. With auto-filter on, the first subtitle is downloaded without a
 * dialog. Otherwise the event is queued in pendingTasks, keyed by the hash of the file's absolute
 * path, and the results activity starts only if nothing was queued before. removePendingTask drops
 * a finished entry and opens the screen for any entry still waiting.
 */
package nl.weldatec.subtitle.downloader.operation

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import nl.weldatec.subtitle.downloader.activities.SubtitleResultsActivity_
import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.SubtitleDto
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
class SubtitlesFoundHandler @Inject constructor(prefUtils: PrefUtils, adService: AdService,
                                                 @Named("mainScope") mainScope: CoroutineScope) : EventHandler(prefUtils, adService, mainScope) {
    /**
     * An event for a path hash already in the map replaces the earlier one, so each path has at
     * most one pending result screen.
     */
    private val pendingTasks: MutableMap<Int, SubtitlesFoundEvent> = ConcurrentHashMap()

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSearchSubtitles(event: SubtitlesFoundEvent) {
        if (event.event.event.isAutoFilter) {
            //skip the dialog
            val firstSub: SubtitleDto = event.subtitles.iterator().next()
            EventBus.getDefault().post(DownloadSubtitleCommand(event, firstSub, event.event.event.activity))
        } else {
            startSubtitlesResultsActivity(event)
        }
    }

    private fun startSubtitlesResultsActivity(event: SubtitlesFoundEvent) {
        // Holding the lock makes the insert and the size check one step with respect to the remove
        // and pick in removePendingTask.
        synchronized(pendingTasks) {
            pendingTasks[event.event.event.file.absolutePath.hashCode()] = event
            // A size of 1 after the insert means the queue was empty. For example, a second file
            // queued while the first screen is open gives a size of 2 and simply waits.
            if (pendingTasks.size == 1) {
                bootActivity(event)
            }
        }
    }

    private fun bootActivity(event: SubtitlesFoundEvent) {
        val absolutePath = event.event.event.file.absolutePath
        // The activity receives only the absolute path and is started for a result under
        // REQUEST_CODE.
        SubtitleResultsActivity_.intent(event.event.event.activity)
                .absolutePath(absolutePath)
                .startForResult(REQUEST_CODE)
    }


    /**
     * The argument is used as the map key, so it must equal the path hash used at insert. The next
     * entry follows the map's iteration order, not arrival order.
     */
    fun removePendingTask(resultCode: Int) {
        synchronized(pendingTasks) {
            pendingTasks.remove(resultCode)
            if (!pendingTasks.isEmpty()) {
                val next: SubtitlesFoundEvent = pendingTasks.values.iterator().next()
                bootActivity(next)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 9989
    }
}
