/*
 * Scrapes a subtitle website to find episodes and their subtitles, implementing the shared
 * SubtitleDownloader contract for a single provider. getVideos searches the site and turns
 * matching result links into VideoDto objects. getSubtitles opens a VideoDto's page and builds one
 * SubtitleDto per subtitle table, and downloadSubtitle fetches a single file. All network work
 * goes through UrlUtil, and these three methods are synchronized, so one instance serves one call
 * at a time. Movies are not looked up, and a hash search returns no results.
 */
package nl.weldatec.subtitle.downloader.downloader

import com.google.common.collect.ImmutableMap
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.hilt.DownloadersModule
import nl.weldatec.subtitles.core.SubtitleDownloader
import nl.weldatec.subtitles.core.domain.DownloadResult
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.SubtitleLanguage
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.core.domain.enums.VideoType
import nl.weldatec.subtitles.core.util.UrlUtil
import org.apache.commons.lang.StringUtils

open class AddictedDownloader @Inject constructor(private val urlUtil: UrlUtil) : SubtitleDownloader {
    /** For AddictedDownloader_. */
    constructor() : this(DownloadersModule.urlUtil())

    /**
     * Holds the single entry for this provider, which is filled in init and returned unchanged by
     * getSupportedProviders.
     */
    private val provider: MutableMap<String, String> = HashMap()

    init {
        provider[Provider.ADDICTED.name] = Provider.ADDICTED.getName()
    }

    private fun convertLanguage(language: String): SubtitleLanguage {
        // Maps the site's language labels to enum constants. The regional variants listed here are
        // checked first. Any other label is upper-cased and looked up by constant name, so "Dutch"
        // becomes "DUTCH", and a label with no matching constant gives UNKNOWN.
        return when (language) {
            "Chinese (Simplified)" -> SubtitleLanguage.CHINESE_SIMPLIFIED
            "Portuguese (Brazilian)" -> SubtitleLanguage.PORTUGUESE_BRAZILIAN
            "Chinese (Traditional)" -> SubtitleLanguage.CHINESE_TRADITIONAL
            "Spanish (Latin America)", "Spanish (Spain)" -> SubtitleLanguage.SPANISH
            else -> try {
                SubtitleLanguage.valueOf(
                    language.uppercase(Locale.ROOT)
                )
            } catch (e: IllegalArgumentException) {
                SubtitleLanguage.UNKNOWN
            }
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun downloadSubtitle(subtitle: SubtitleDto): List<DownloadResult> {
        // The single downloaded file is wrapped in a one-element list, and the video's page URL is
        // passed along with the subtitle URL.
        return listOf(
            DownloadResult(
                urlUtil.downloadSub(subtitle.url, subtitle.video.url)
            )
        )
    }

    @Synchronized
    @Throws(IOException::class)
    override fun getSubtitles(videoDto: VideoDto, languages: String): List<SubtitleDto> {
        val document = urlUtil
            .getConnection(videoDto.url, true, emptyMap(), TIME_OUT)
            .get()
        // Each table matched by this fixed selector is treated as one subtitle version. If the
        // page structure differs, nothing matches and an empty list is returned.
        val results = document
            .select("#container95m > table > tbody > tr:nth-child(2) > td:nth-child(2) > table")
        val rtn: MutableList<SubtitleDto> = ArrayList()
        for (result in results) {
            val version = result.select(".NewsTitle").text()
            val language = result.select(".language").text()
            // The link's href is relative, so it is appended to the base URL.
            val downloadLink = ADDICTED_BASE_URL + result.select(".face-button").attr("href")
            // Strips labels from the joined name. For example, name "Show" and version "Version
            // 720p, 0.00 MBs" give "Show 720p ".
            val fileName = (videoDto.name + version)
                .replace("0.00 MBs", "")
                .replace("Version", "")
                .replace(",", "")
                .replace("Subtitle", "")
            val subtitleLanguage = convertLanguage(language)
            rtn.add(
                SubtitleDto(
                    "",
                    videoDto,
                    fileName,
                    downloadLink,
                    subtitleLanguage
                )
            )
        }
        return rtn
    }

    override fun getSubtitlesByHash(hash: String, languages: String): List<SubtitleDto> {
        return emptyList()
    }

    override fun getSupportedLanguages(): Map<String, String> {
        return SubtitleLanguage.values().associate { language: SubtitleLanguage ->
            language.language to language.name
        }
    }

    override fun getSupportedProviders(): Map<String, String> {
        return provider
    }

    override fun getType(): Provider {
        return Provider.ADDICTED
    }

    @Synchronized
    @Throws(IOException::class)
    override fun getVideos(localVideo: LocalVideo, providers: String): List<VideoDto> {
        if (localVideo.type === VideoType.MOVIE) {
            return emptyList()
        }
        // For TV with both a season and an episode, the search text becomes, for example, "Show
        // S01E05". Otherwise only the name is sent.
        val searchTitle = localVideo.name + if (VideoType.TV === localVideo.type) {
            if (!StringUtils.isNotBlank(localVideo.seasonNumber) || !StringUtils.isNotBlank(
                    localVideo.episodeNumber
                )
            ) {
                ""
            } else " S" + prefixIfBelow10(localVideo.seasonNumber) + "E" + prefixIfBelow10(
                localVideo.episodeNumber
            )
        } else ""

        val response = urlUtil
            .getDocument(
                ADDICTED_BASE_URL + "srch.php",
                false,
                ImmutableMap.of("search", searchTitle),
                TIME_OUT
            )
        // A page title containing "Search" means a result list came back. Any other page is taken
        // as a single show page.
        return if (response.title().contains("Search")) {
            val searchResults = response
                .select("#container > table > tbody > tr:nth-child(2) > td:nth-child(2) > table > tbody > tr > td > a")
            val rtn: MutableList<VideoDto> = ArrayList()
            for (searchResult in searchResults) {
                val url = ADDICTED_BASE_URL + searchResult.attr("href")
                val videoDto = VideoDto(
                    localVideo,
                    searchResult.html(),
                    url,
                    Provider.ADDICTED
                )
                // With an episode number, only links whose text contains a pattern such as "01x05"
                // are kept. With only a season, the pattern is "01x". If the season is blank but
                // the episode is set, the pattern shrinks to "x05".
                if (StringUtils.isNotBlank(localVideo.episodeNumber)) {
                    if (searchResult.text()
                            .contains(prefixIfBelow10(localVideo.seasonNumber) + "x" + prefixIfBelow10(
                                    localVideo.episodeNumber
                                ))
                    ) {
                        rtn.add(videoDto)
                    }
                } else if (StringUtils.isNotBlank(localVideo.seasonNumber)) {
                    if (searchResult.text()
                            .contains(prefixIfBelow10(localVideo.seasonNumber) + "x")
                    ) {
                        rtn.add(videoDto)
                    }
                } else if (!rtn.contains(videoDto)) {
                    rtn.add(videoDto)
                }
            }
            rtn
        } else {
            // The page's own location and its title element become the only result.
            listOf(
                VideoDto(
                    localVideo,
                    response.select(".titulo").text(),
                    response.location(),
                    Provider.ADDICTED
                )
            )
        }
    }

    /**
     * Pads one-character values: "5" becomes "05", "12" stays unchanged, and null gives an empty
     * string.
     */
    private fun prefixIfBelow10(input: String?): String {
        if (input == null) {
            return ""
        }
        return if (input.length == 1) {
            "0$input"
        } else input
    }

    companion object {
        /**
         * The base URL is read from a system property each time it is used, so it can be
         * overridden at run time, with the built-in address as the default.
         */
        private val ADDICTED_BASE_URL get() = System.getProperty("api.addic7ed.baseUrl", "https://www.addic7ed.com/")
        /**
         * The same timeout value is passed to UrlUtil for every request.
         */
        private const val TIME_OUT = 25000
    }
}
