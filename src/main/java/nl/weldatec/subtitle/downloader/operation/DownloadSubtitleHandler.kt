/*
 * Runs each DownloadSubtitleCommand on an EventBus background thread: it downloads the subtitle
 * through SubtitleService, writes the bytes next to the video file and posts the outcome. Success
 * posts SubtitleDownloadedEvent with the written path. A missing or empty result posts either
 * NoSubtitlesFoundEvent or a DownloadSubtitleException wrapping SubtitleBytesNullException. Any
 * thrown exception is also posted as DownloadSubtitleException, which
 * DownloadSubtitleExceptionHandler shows on the main thread.
 */
package nl.weldatec.subtitle.downloader.operation

import com.google.common.base.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand
import nl.weldatec.subtitle.downloader.event.NoSubtitlesFoundEvent
import nl.weldatec.subtitle.downloader.event.SubtitleDownloadedEvent
import nl.weldatec.subtitle.downloader.exception.DownloadSubtitleException
import nl.weldatec.subtitle.downloader.exception.SubtitleBytesNullException
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.service.SubtitleService
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.DownloadResult

import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
class DownloadSubtitleHandler @Inject constructor(
    val subtitleService: SubtitleService,
    prefUtils: PrefUtils,
    adService: AdService,
    @Named("mainScope") mainScope: CoroutineScope) : EventHandler(prefUtils, adService, mainScope) {
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(command: DownloadSubtitleCommand) {
        try {
            val start = System.currentTimeMillis()
            val result: List<DownloadResult>? = subtitleService.downloadSubtitle(command.subtitleDto)
            // Only the first entry's bytes are checked; later entries are not checked here.
            if (result == null || result.isEmpty() || result[0].bytes == null) {
                FirebaseCrashlytics.getInstance().log("Subtitle bytes is null for " + command.subtitleDto)
                // With auto filtering on and a provider count that differs from the supported
                // list, a no-results event is posted for the enclosing event, with false and an
                // absent value.
                if (command.event.event.event.isAutoFilter && prefUtils.supportedProviders.size != command.event.event.event.providers.size) {
                    EventBus.getDefault().post(NoSubtitlesFoundEvent(command.event.event, false, Optional.absent()))
                } else {
                    EventBus.getDefault().post(DownloadSubtitleException(command, SubtitleBytesNullException("Could not download subtitle from " + command.subtitleDto.video.provider + ", please try again later.")))
                }
            } else {
                var file = command.event.event.event.file
                var subtitleFile: String = ""
                // Several results are each written under their own fileName with no language part;
                // subtitleFile keeps the last path, and no minimum delay applies.
                if(result.size > 1) {
                    for (dto in result) {
                        subtitleFile = file.createSubtitle(dto.bytes,"", dto.fileName)
                    }
                } else {
                    val language = if (prefUtils.getIncludeLanguageInFileName()) command.subtitleDto.language.language else ""
                    // Uses the subtitle version as the name when original names are wanted and it
                    // is not blank; otherwise "Movie.mkv" gives "Movie".
                    val fileName = if (command.event.event.event.useOriginalFileName() && StringUtils.isNotBlank(command.subtitleDto.version)) command.subtitleDto.version else FilenameUtils.removeExtension(file.name)
                    subtitleFile = file.createSubtitle(result[0].bytes, language, fileName)
                    val end = System.currentTimeMillis()
                    val difference = end - start
                    // with ads enabled, let the download take at least 2 seconds
                    if(AdService.showAds() && difference < 2000) {
                        // E.g. a download finished in 700 ms sleeps 1300 ms more, while one taking
                        // 2000 ms or longer is not delayed.
                        TimeUnit.MILLISECONDS.sleep(2000L - difference)
                    }
                }
                EventBus.getDefault().post(SubtitleDownloadedEvent(command, subtitleFile))
            }

        } catch (e: Exception) {
            // Covers failures from the service, the file writes and the sleep alike, so one
            // handler reports them all.
            EventBus.getDefault().post(DownloadSubtitleException(command, e))
        }
    }

}
