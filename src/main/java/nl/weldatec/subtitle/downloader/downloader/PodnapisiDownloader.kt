/*
 * Implements SubtitleDownloader by sending each search and download to a REST backend through
 * RestClient, running each request with execute() and returning its result. The server comes from
 * apiServer, which reads the preference on every access, so a changed setting applies to the next
 * request. getSubtitles, getSubtitlesByHash and getVideos log a null response or body and return
 * an empty list instead. The language and provider lookups and search instead throw a
 * NullPointerException when the body is null. search uses its own endpoint and turns a wrapped
 * text payload into an ImdbResult with Gson.
 */
package nl.weldatec.subtitle.downloader.downloader

import android.content.Context

import com.google.gson.Gson

import java.io.IOException
import java.util.Locale

import javax.inject.Inject

import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.hilt.DownloadersModule
import nl.weldatec.subtitle.downloader.model.ImdbResult
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_
import nl.weldatec.subtitle.downloader.rest.RestClient
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitles.core.SubtitleDownloader
import nl.weldatec.subtitles.core.domain.DownloadResult
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider

open class PodnapisiDownloader @Inject constructor(private val context: Context,val restClient: RestClient, @JvmField var prefs: SharedPrefs_, val gson: Gson): SubtitleDownloader {
    /** For PodnapisiDownloader_, which sets prefs itself. */
    constructor(context: Context) : this(context, DownloadersModule.restClient(DownloadersModule.gson()), SharedPrefs_(context), DownloadersModule.gson())

    /**
     * Falls back to the bundled api_server_1 string when no server is stored in the preferences.
     */
    private val apiServer: String
        get() = prefs.apiServer().getOr(context.getString(R.string.api_server_1))


    override fun downloadSubtitle(subtitleDto: SubtitleDto): List<DownloadResult> {
        val response = restClient.downloadSubtitle(apiServer, subtitleDto).execute()
        if (response == null) {
            throw IOException("Could not download subtitle, please try again!")
        }
        val bodyString = response.body() ?: throw IOException("Could not download subtitle, please try again.")
        // use closes the body once its bytes are read, even if reading throws; the whole payload
        // becomes one DownloadResult.
        return bodyString.use {
            listOf(DownloadResult(it.bytes()))
        }
    }

    override fun getSubtitles(videoDto: VideoDto, languages: String): List<SubtitleDto> {
        val call = restClient.getSubtitles(apiServer, languages, videoDto)
        return (call.execute()?.body() ?: run {
            FirebaseUtility.logMessage("Response from REST API is null when searching subs: $videoDto")
            listOf<SubtitleDto>()
        })
    }

    override fun getSubtitlesByHash(hash: String, languages: String): List<SubtitleDto> {
        val call = restClient.getSubtitlesByHash(apiServer, hash, languages)
        // Each result found by hash gets isSync = true, set in place on the returned objects.
        return (call.execute()?.body()?.map { it.apply { isSync = true } } ?: run {
            FirebaseUtility.logMessage("Response from REST API is null for getting subs by hash")
            listOf<SubtitleDto>()
        })
    }

    override fun getSupportedLanguages(): Map<String, String> {
        return restClient.getSupportedLanguages(apiServer).execute().body()!!
    }

    override fun getSupportedProviders(): Map<String, String> {
        return restClient.getSupportedProviders(apiServer).execute().body()!!
    }

    override fun getType(): Provider {
        return Provider.PODNAPISI
    }

    override fun getVideos(video: LocalVideo, providers: String): List<VideoDto> {
        val call = restClient.getVideos(apiServer, video.searchQuery, providers)
        return (call.execute()?.body() ?: run {
            FirebaseUtility.logMessage("Response from REST API is null for video search: " + video.searchQuery + ", provider: " + providers)
            listOf<VideoDto>()
        })
    }

    fun search(query: String): ImdbResult {
        // The lowercased first character of the query is passed as a separate argument; an empty
        // query makes substring throw.
        val response =
            restClient.getImdbResult(query.substring(0, 1).lowercase(Locale.getDefault()), query)
                .execute().body()
        // The regex keeps what follows "({" up to the final ")", and the missing "{" is added
        // back, so imdb$x({"d":[]}) becomes {"d":[]}.
        return gson.fromJson<ImdbResult>("{" + response!!.replace(
            "^imdb\\$.+?\\(\\{(.*)\\)\$".toRegex(),
            "$1"
        ), ImdbResult::class.java)
    }

}
