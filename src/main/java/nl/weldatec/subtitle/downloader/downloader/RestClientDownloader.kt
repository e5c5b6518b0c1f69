/*
 * Serves every SubtitleDownloader call through RestClient against an API server chosen in
 * preferences, turning each response body into the domain result. Search calls log and return an
 * empty list when the response or body is null, while a download throws IOException instead.
 */
package nl.weldatec.subtitle.downloader.downloader

import android.content.Context
import java.io.IOException
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.hilt.DownloadersModule
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_
import nl.weldatec.subtitle.downloader.rest.RestClient
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitles.core.SubtitleDownloader
import nl.weldatec.subtitles.core.domain.DownloadResult
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider

open class RestClientDownloader @Inject constructor(
    private val context: Context,
    val restClient: RestClient,
    @JvmField var prefs: SharedPrefs_
) : SubtitleDownloader {
    /** For RestClientDownloader_, which sets prefs itself. */
    constructor(context: Context) : this(context, DownloadersModule.restClient(DownloadersModule.gson()), SharedPrefs_(context))

    private fun getApiServer(): String {
        // Falls back to the api_server_1 string resource when no server is stored; because it is
        // looked up per request, a changed preference takes effect at once.
        return prefs.apiServer().getOr(context.getString(R.string.api_server_1))
    }

    @Throws(IOException::class)
    override fun downloadSubtitle(subtitleDto: SubtitleDto): List<DownloadResult> {
        val response =
            restClient.downloadSubtitle(getApiServer(), subtitleDto).execute() ?: throw IOException("Could not download subtitle, please try again!")
        val body = response.body() ?: throw IOException("Could not download subtitle, please try again.")
        // use closes the body after its bytes are read, also when reading throws; the whole
        // subtitle file is held in memory as one DownloadResult.
        return body.use {
            listOf(DownloadResult(it.bytes()))
        }
    }

    @Throws(IOException::class)
    override fun getVideos(video: LocalVideo, providers: String): List<VideoDto> {
        val response = restClient.getVideos(getApiServer(), video.searchQuery, providers).execute()
        if (response != null && response.body() != null) {
            return response.body()!!
        } else {
            FirebaseUtility.logMessage(
                "Response from REST API is null for video search: " + video.searchQuery + ", provider: " + providers,
                "RestClientDownloader"
            )
            return emptyList()
        }
    }

    @Throws(IOException::class)
    override fun getSubtitles(videoDto: VideoDto, languages: String): List<SubtitleDto> {
        val response = restClient.getSubtitles(getApiServer(), languages, videoDto).execute()
        if (response != null && response.body() != null) {
            return response.body()!!
        } else {
            FirebaseUtility.logMessage(
                "Response from REST API is null when searching subs: $videoDto",
                "RestClientDownloader"
            )
            return emptyList()
        }
    }

    @Throws(IOException::class)
    override fun getSubtitlesByHash(hash: String, languages: String): List<SubtitleDto> {
        val response = restClient.getSubtitlesByHash(getApiServer(), hash, languages).execute()
        if (response != null && response.body() != null) {
            // Results found by file hash are marked isSync; onEach returns the same list after
            // setting each flag.
            return response.body()!!.onEach { it.isSync = true}
        } else {
            FirebaseUtility.logMessage(
                "Response from REST API is null for getting subs by hash",
                "RestClientDownloader"
            )
            return emptyList()
        }
    }

    @Throws(IOException::class)
    override fun getSupportedLanguages(): Map<String, String> {
        // body()!! throws NullPointerException on a null body, so unlike the search calls this one
        // never returns an empty result.
        return restClient.getSupportedLanguages(getApiServer()).execute().body()!!
    }

    @Throws(IOException::class)
    override fun getSupportedProviders(): Map<String, String> {
        return restClient.getSupportedProviders(getApiServer()).execute().body()!!
    }

    /**
     * Always returns PODNAPISI, whatever providers string getVideos is given.
     */
    override fun getType(): Provider {
        return Provider.PODNAPISI
    }
}
