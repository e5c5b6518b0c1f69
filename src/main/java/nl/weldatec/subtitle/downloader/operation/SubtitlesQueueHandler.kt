/*
 * Keeps the current stage of each file's subtitle search, keyed by absolute path, by listening to
 * each bus event of the search flow. Search, found and download-start events store the latest
 * event for the path. Download finished, download failure, no subtitles, no videos and
 * cancellation remove it. After every change each registered listener gets the event so it can
 * refresh that file's status. Priority 100 puts the progress subscribers ahead of default-priority
 * subscribers in the same thread mode.
 */
package nl.weldatec.subtitle.downloader.operation

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import nl.weldatec.subtitle.downloader.event.CancelEvent
import nl.weldatec.subtitle.downloader.event.Command
import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand
import nl.weldatec.subtitle.downloader.event.MultipleVideosFoundEvent
import nl.weldatec.subtitle.downloader.event.NoSubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.event.NoVideosFoundEvent
import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand
import nl.weldatec.subtitle.downloader.event.SubtitleDownloadedEvent
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.exception.DownloadSubtitleException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
open class SubtitlesQueueHandler @Inject constructor() {
    /**
     * Holds one entry per path, and a later event overwrites the earlier one.
     */
    private val mutableFileByStatus: MutableMap<String, Command> = ConcurrentHashMap()

    val fileByStatus: Map<String, Command>
        get() = Collections.unmodifiableMap(mutableFileByStatus)
    /**
     * The copy-on-write list lets listeners be added or removed while change iterates, because
     * each loop walks a snapshot.
     */
    private val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    interface Listener {
        fun onChange(command: Command)
    }

    /**
     * Listeners run on whichever thread delivered the event, either a bus worker or the main
     * thread, so UI listeners must switch threads themselves.
     */
    private fun change(command: Command) {
        for (listener in listeners) {
            listener.onChange(command)
        }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * A null path returns null without a lookup.
     */
    fun getStatusForSub(absolutPath: String?): Command? = absolutPath?.let { mutableFileByStatus[it]}


    @Subscribe(priority = 100, threadMode = ThreadMode.ASYNC)
    fun onSearchSubtitles(event: SearchSubtitlesCommand) {
        // Each event type wraps the originating command at a different depth, so every handler
        // follows its own chain of event fields to reach the file.
        mutableFileByStatus[event.event.file.absolutePath] = event
        change(event)
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.ASYNC)
    fun onSearchVideos(event: SearchVideosCommand) {
        mutableFileByStatus[event.file.absolutePath] = event
        change(event)
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN_ORDERED)
    fun onSubtitlesFound(event: SubtitlesFoundEvent) {
        mutableFileByStatus[event.event.event.file.absolutePath] = event
        change(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSubtitle(event: DownloadSubtitleCommand) {
        mutableFileByStatus[event.event.event.event.file.absolutePath] = event
        change(event)
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.ASYNC)
    fun onMultipleVids(event: MultipleVideosFoundEvent) {
        mutableFileByStatus[event.event.file.absolutePath] = event
        change(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSubtitle(event: SubtitleDownloadedEvent) {
        // Removing a path that has no entry does nothing, but listeners are still notified.
        mutableFileByStatus.remove(event.event.event.event.event.file.absolutePath)
        change(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSubtitleException(event: DownloadSubtitleException) {
        mutableFileByStatus.remove(event.command.event.event.event.file.absolutePath)
        change(event)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNoSubtitlesFound(event: NoSubtitlesFoundEvent) {
        mutableFileByStatus.remove(event.command.event.file.absolutePath)
        change(event)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNoVideosFound(event: NoVideosFoundEvent) {
        mutableFileByStatus.remove(event.command.file.absolutePath)
        change(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelled(event: CancelEvent) {
        // A cancel event carries the path directly, with no chain to follow.
        mutableFileByStatus.remove(event.absolutePath)
        change(event)
    }
}
