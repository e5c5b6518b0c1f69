package nl.weldatec.subtitle.downloader.downloader

import java.io.IOException
import java.util.Collections
import nl.weldatec.subtitle.downloader.util.Constants
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.core.util.Logger
import nl.weldatec.subtitles.core.util.UrlUtil
import nl.weldatec.subtitles.core.util.ZipUtility
import nl.weldatec.subtitles.subdl.SubDlDownloader
import nl.weldatec.subtitles.subdl.SubDlServiceCreator

/**
 * Adds a daily search quota on top of SubDlDownloader; all other behaviour is inherited unchanged.
 */
class SubDlLimitedDownloader (
  urlUtil: UrlUtil,
  zipUtility: ZipUtility,
  apiKeys: MutableList<String>,
  logger: Logger,
  private val prefUtils: PrefUtils,
  sleepBetweenPagesMs: Long
) : SubDlDownloader(urlUtil, zipUtility, apiKeys, SubDlServiceCreator(), logger, sleepBetweenPagesMs) {

  // ============================================================================
  // Search Methods - For searching and listing available subtitles
  // ============================================================================

  /**
   * Gets available subtitles for a video, unless the daily SubDl search limit has been reached.
   *
   * @param localVideo to find subtitles for
   * @param providers passed on to the SubDl search
   * @return list of available subtitles for the given video, empty if the daily limit is reached
   */
  @Throws(IOException::class)
  override fun getVideos(localVideo: LocalVideo?, providers: String?): MutableList<VideoDto> {
    // Checked before every search, so once the SubDl limit in Constants.subDlSearchLimits is
    // reached, no request reaches the service.
    if(!prefUtils.canSearchSubsForProvider(Provider.SUBDL, Constants.subDlSearchLimits)) {
      // Reaching the limit is logged instead of thrown, so callers just see no results.
      FirebaseUtility.logError(
        IllegalStateException("Reached daily search limit for SubDl, cannot search for any more subtitles today"),
        "Reached daily search limit for SubDl, cannot search for any more subtitles today",
        "SubDlLimitedDownloader")
      return Collections.emptyList() // Return empty list if daily limit reached
    }
    // Under the limit, the search is delegated unchanged to the parent.
    return super.getVideos(localVideo, providers)
  }
}
