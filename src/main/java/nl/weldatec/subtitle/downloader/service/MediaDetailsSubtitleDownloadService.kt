/*
 * Downloads a chosen subtitle on ioScope, writes it next to the target file, updates counters and
 * analytics, and hands the outcome to the caller on mainScope. The bytes come from
 * SubtitleService, or from a fixed mock payload when the mock preference is on. One result is
 * saved under a preferred name with an optional language; several results are each saved under
 * their own names. Every exception is caught into a Result, which onResult receives.
 */
package nl.weldatec.subtitle.downloader.service

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.weldatec.subtitle.downloader.adapter.SubtitleDisplayItem
import nl.weldatec.subtitle.downloader.exception.SubtitleBytesNullException
import nl.weldatec.subtitle.downloader.model.CustomFile
import nl.weldatec.subtitle.downloader.operation.AnalyticsHandler
import nl.weldatec.subtitle.downloader.util.PrefUtils

import org.apache.commons.io.FilenameUtils

@Singleton
class MediaDetailsSubtitleDownloadService @Inject constructor(
    private val subtitleService: SubtitleService,
    private val prefUtils: PrefUtils,
    private val analyticsHandler: AnalyticsHandler,
    @Named("ioScope") private val ioScope: CoroutineScope,
    @Named("mainScope") private val mainScope: CoroutineScope
) {
    data class DownloadResult(
        val savedLocation: String = "",
        val elapsedTimeMs: Long = 0
    )

    fun downloadSubtitle(
        item: SubtitleDisplayItem,
        targetFile: CustomFile<*>,
        useSelectedFileName: Boolean,
        onResult: (Result<DownloadResult>) -> Unit
    ) {
        ioScope.launch {
            val startTime = System.currentTimeMillis()
            // runCatching turns any exception from the download, the save or the check below into
            // a failed Result, so the coroutine does not crash and the error reaches onResult.
            val result = runCatching {
                val downloadResults = if (prefUtils.getMockSubtitleDownloadMode()) {
                    listOf(
                        nl.weldatec.subtitles.core.domain.DownloadResult(
                            "Mock subtitle content".toByteArray(),
                            "mock_subtitle.srt"
                        )
                    )
                } else {
                    subtitleService.downloadSubtitle(item.subtitle)
                }
                // Only the first entry's bytes are checked here, and an empty list fails the same
                // way.
                if (downloadResults.isEmpty() || downloadResults.first().bytes == null) {
                    throw SubtitleBytesNullException("Could not download subtitle from ${item.subtitle.video.provider}, please try again later.")
                }

                // Entries of 300 bytes or fewer are skipped. With files of 5000, 120 and 8000
                // bytes, two are written and the path of the second write is kept. If every entry
                // is skipped, fold returns its empty seed and the check below fails.
                val savedLocation = if (downloadResults.size > 1) {
                    // Several files: save each one with real content; the last saved location is reported
                    downloadResults
                        .filter { it.bytes.size > 300 }
                        .fold("") { _, result ->
                            targetFile.createSubtitle(
                                result.bytes,
                                "",
                                result.fileName
                                    ?: FilenameUtils.removeExtension(targetFile.name)
                            )
                        }
                } else {
                    // The language is added only when a single file is saved. A null language
                    // gives the same empty string as turning the preference off.
                    val language = if (prefUtils.getIncludeLanguageInFileName()) {
                        item.subtitle.language?.language ?: ""
                    } else {
                        ""
                    }
                    targetFile.createSubtitle(
                        downloadResults.first().bytes,
                        language,
                        preferredSubtitleFileName(
                            item = item,
                            targetFile = targetFile,
                            useSelectedFileName = useSelectedFileName
                        )
                    )
                }
                // Counters and analytics run only after a non-blank location, so a multi-file
                // download that writes nothing is reported as a failure.
                check(savedLocation.isNotBlank()) { "Subtitle download completed without a saved location" }
                prefUtils.increaseSubtitlesDownloaded()
                prefUtils.increaseSubsDownloaded(item.subtitle.video.provider)
                val downloadTimeMs = System.currentTimeMillis() - startTime
                analyticsHandler.trackSubtitleDownloaded(
                    item.subtitle,
                    item.subtitle.video?.name ?: targetFile.name,
                    downloadTimeMs
                )
                DownloadResult(
                    savedLocation = savedLocation,
                    elapsedTimeMs = System.currentTimeMillis() - startTime
                )
            }
            result.onFailure { error ->
                val downloadTimeMs = System.currentTimeMillis() - startTime
                analyticsHandler.trackSubtitleDownloadException(
                    item.subtitle,
                    item.subtitle.video?.name ?: targetFile.name,
                    error,
                    downloadTimeMs
                )
            }
            // onResult is posted to mainScope and receives failures as well as successes.
            mainScope.launch { onResult(result) }
        }
    }

    /**
     * When useSelectedFileName is true, the video's base name is used. Otherwise a non-blank
     * version wins: target movie.mkv with version Movie.2020.1080p gives Movie.2020.1080p, while a
     * blank or null version gives movie.
     */
    private fun preferredSubtitleFileName(
        item: SubtitleDisplayItem,
        targetFile: CustomFile<*>,
        useSelectedFileName: Boolean
    ): String {
        val originalVideoName = FilenameUtils.removeExtension(targetFile.name)
        if (useSelectedFileName) {
            return originalVideoName
        }

        return item.subtitle.version?.takeIf { it.isNotBlank() } ?: originalVideoName
    }
}
