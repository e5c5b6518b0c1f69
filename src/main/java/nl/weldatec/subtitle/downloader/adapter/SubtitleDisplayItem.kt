package nl.weldatec.subtitle.downloader.adapter

import nl.weldatec.subtitles.core.domain.SubtitleDto

/**
 * One row of the media-details subtitle list. id is "provider|language|version" and ties the row
 * to its download state.
 */
data class SubtitleDisplayItem(
    val id: String,
    val subtitle: SubtitleDto,
    val downloadState: SubtitleDownloadState = SubtitleDownloadState.IDLE
)
