/*
 * Download progress of one subtitle row, kept in SubtitleDisplayItem.downloadState with IDLE as
 * the default.
 */
package nl.weldatec.subtitle.downloader.adapter

enum class SubtitleDownloadState {
    IDLE,
    DOWNLOADING,
    DOWNLOADED
}
