/*
 * Reacts on the main thread once a subtitle has been downloaded. A SubtitleDownloadedEvent raises
 * the download counter and, for auto-filter searches, shows an interstitial ad. The ad's listener
 * then posts a ShowSubtitleDownloadedEvent, which may play the video and shows a snackbar naming
 * the folder the subtitle went to. The order is download event, then ad, then confirmation.
 * Without auto-filter, this handler posts nothing further.
 */
package nl.weldatec.subtitle.downloader.operation

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import nl.weldatec.subtitle.downloader.ads.InterstitualAdService
import nl.weldatec.subtitle.downloader.ads.InterstitualAdService_
import nl.weldatec.subtitle.downloader.event.ShowSubtitleDownloadedEvent
import nl.weldatec.subtitle.downloader.event.SubtitleDownloadedEvent
import nl.weldatec.subtitle.downloader.fragment.ResultListener
import nl.weldatec.subtitle.downloader.hilt.ContextModule
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.FileUtility
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import org.apache.commons.io.FilenameUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
open class SubtitleDownloadedHandler @Inject constructor(prefUtils: PrefUtils, adService: AdService,
                                                          @Named("mainScope") mainScope: CoroutineScope,
                                                         @JvmField var interstitualAdService: InterstitualAdService) : EventHandler(prefUtils, adService, mainScope) {
    /** For the AndroidAnnotations subclass, which sets its fields itself. */
    constructor() : this(aaPrefUtils(), aaAdService(), ContextModule.mainScope(), InterstitualAdService_.getInstance_(ContextModule.context()))

    /**
     * Main-thread delivery is needed because this starts playback and shows a snackbar on the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(command: ShowSubtitleDownloadedEvent) {
        val activity = command.getActivity()
        // The chain of event fields walks back through the wrapped events to the original search
        // command, which holds the file and the play-after-download flag.
        val file = command.event.event.event.event.event.getFile()
        if (command.event.event.event.event.event.isPlayAfterDownload) {
            FileUtility.playFile(activity, file)
        }
        // getFullPath keeps only the directory part of the saved location, so
        // "/sdcard/Movies/film.srt" becomes "/sdcard/Movies/" before it is made readable.
        val savedTo = FolderUtility.humanReadablePath(activity, FilenameUtils.getFullPath(command.event.location))
        val shouldDonate = adService.canShowRemoveAddsButton()
        // When the remove-ads button can be shown, the path moves onto its own line and the last
        // argument is true.
        showSnackBar(activity, "Downloaded subtitle to: " + (if (shouldDonate) "\n" else "") + savedTo, 0, shouldDonate)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(command: SubtitleDownloadedEvent) {
        // The counter goes up for every download, whether or not auto-filter is on.
        prefUtils.increaseSubtitlesDownloaded()
        if (command.event.event.event.event.isAutoFilter) {
            command.event.activity
            // The listener ignores the Boolean it receives and always posts the confirmation with
            // the same activity.
            val listener = ResultListener<Boolean> { EventBus.getDefault().post(ShowSubtitleDownloadedEvent(command, command.event.activity)) }
            interstitualAdService.show(command.event.activity, 0, listener)
        }
    }
}
