/*
 * Routes subtitle and video searches to the SubtitleDownloader registered for each provider, using
 * the injected OpenSubtitlesCom downloader when no entry exists. Provider calls in getSubtitles
 * and getVideos go through handleUnreachableProviders, which counts non-retryable failures in a
 * shared expiring cache and refuses calls once a provider has failed too often. The cache is
 * emptied when the network comes back. Search results are ranked by preferred-language order and
 * then by name similarity, with a large bonus for an exact season/episode match.
 */
package nl.weldatec.subtitle.downloader.service

import android.content.Context
import android.os.Bundle

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.IOException
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader
import nl.weldatec.subtitle.downloader.exception.ProviderUnreachableException
import nl.weldatec.subtitle.downloader.hilt.DownloadersModule
import nl.weldatec.subtitle.downloader.model.Language
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import nl.weldatec.subtitles.core.SubtitleDownloader
import nl.weldatec.subtitles.core.domain.DownloadResult
import nl.weldatec.subtitles.core.domain.LocalVideo
import nl.weldatec.subtitles.core.domain.SubtitleDto
import nl.weldatec.subtitles.core.domain.VideoDto
import nl.weldatec.subtitles.core.domain.enums.Provider
import nl.weldatec.subtitles.core.parser.FileNameParser
import nl.weldatec.subtitles.core.service.StringCompareService
import nl.weldatec.subtitles.core.util.Function

import org.apache.commons.lang.StringUtils

@Singleton
class SubtitleService @Inject constructor(
    private val context: Context,
    private val downloadersPerProvider: Map<Provider, @JvmSuppressWildcards SubtitleDownloader>,
    @param:Named("openSubtitlesComDownloader") private val defaultDownloader: OpenSubtitlesComDownloader,
    private val prefUtils: PrefUtils,
    @param:Named("mainScope") private val mainScope: CoroutineScope
) {
    private val fileNameParser: FileNameParser = FileNameParser.getInstance()
    /**
     * Failure counts per provider. Each entry expires 15 minutes after its last write, so every
     * new failure restarts that provider's window. The cache holds at most 100 entries.
     */
    internal val UNREACHABLE_PROVIDERS: Cache<Provider, Int> =
        CacheBuilder.newBuilder()
            .maximumSize(100)
            .expireAfterWrite(15, TimeUnit.MINUTES)
            .build()

    init {
        mainScope.launch {
            // The first emitted network state is skipped. After that, each true value clears all
            // failure counts, so blocked providers are tried again.
            NetworkStateHolder.networkState.drop(1).collect {
                if (it) {
                    UNREACHABLE_PROVIDERS.invalidateAll();
                }
            }
        }
    }

    /**
     * Season "1" and episode "5" give "S01E05". Padding only adds zeros, so "123" stays as it is.
     * Null or blank parts give null, and no bonus is applied.
     */
    private fun buildExactEpisodeToken(localVideo: LocalVideo): String? {
        val season = localVideo.seasonNumber?.trim()
        val episode = localVideo.episodeNumber?.trim()
        if (StringUtils.isBlank(season) || StringUtils.isBlank(episode)) {
            return null
        }
        return "S${season!!.padStart(2, '0')}E${episode!!.padStart(2, '0')}"
    }

    /**
     * The argument names are crossed: rightScore comes from lDto. Scores of 0.8 for lDto and 0.5
     * for rDto return -1, which puts the more similar entry first in an ascending sort.
     */
    internal fun compareSimilarity(
        lDto: String?,
        rDto: String?,
        videoName: String,
        exactEpisodeToken: String? = null
    ): Int {
        val rightScore = getSimilarityScore(lDto, videoName, exactEpisodeToken)
        val leftScore = getSimilarityScore(rDto, videoName, exactEpisodeToken)
        if (rightScore > leftScore) {
            return -1
        }
        if (rightScore == leftScore) {
            return 0
        }
        return 1
    }

    private fun getSimilarityScore(v: String?, videoName: String?, exactEpisodeToken: String?): Float {
        val score = StringCompareService.compareString(StringUtils.defaultString(v), videoName)
        // A null or blank token, or a version that doesn't contain it (ignoring case), leaves the
        // plain score. Otherwise a score of 0.4 with the token becomes 10000.4 and ranks above 0.9
        // without it.
        if (StringUtils.isBlank(exactEpisodeToken) || !StringUtils.containsIgnoreCase(v, exactEpisodeToken)) {
            return score
        }
        return score + EXACT_EPISODE_TOKEN_BONUS
    }

    private fun getSubtitleDownloader(p: Provider): SubtitleDownloader {
        // A provider with no map entry falls back to defaultDownloader and does not fail.
        return downloadersPerProvider[p] ?: defaultDownloader
    }

    @Throws(IOException::class)
    private fun <T> handleUnreachableProviders(provider: Provider, handler: Function<Provider, T>): T {
        // Providers with no recorded failures count as zero.
        val errorCountPerProvider = UNREACHABLE_PROVIDERS.getIfPresent(provider) ?: 0
        // ADDICTED is blocked after two failures, and every other provider after three. A blocked
        // call logs all current counts and sends an analytics event before it throws, so the
        // handler is never invoked.
        if (errorCountPerProvider >= 3 || (errorCountPerProvider == 2 && provider == Provider.ADDICTED)) {
            FirebaseUtility.logMessage("This provider is down: $provider", "SubtitleService");
            UNREACHABLE_PROVIDERS.asMap().forEach { k, v ->
                FirebaseUtility.logMessage("Provider: $k, errors: $v", "SubtitleService");
            }
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("provider", provider.name)
            analytics.logEvent("ProviderDownException", bundle)
            throw ProviderUnreachableException("Provider is marked as down: $provider")
        }
        try {
            val apply: T = handler.apply(provider)
            return apply
        } catch (e: Exception) {
            // Only failures that are not worth retrying count towards marking the provider as down.
            if (!DownloadersModule.shouldRetry(e)) {
                // The count grows from the value read before the call. Concurrent failures can
                // therefore overwrite each other rather than add up.
                UNREACHABLE_PROVIDERS.put(provider, errorCountPerProvider + 1)
                FirebaseUtility.logMessage("Going to increase the failure rate for this provider: $provider", "SubtitleService");
            }
            // The original exception is always rethrown, whether or not it was counted.
            throw e
        }
    }

    @Throws(IOException::class)
    fun downloadSubtitle(subtitleDto: SubtitleDto): List<DownloadResult> =
        getSubtitleDownloader(subtitleDto.getVideo().provider)
            .downloadSubtitle(subtitleDto)

    @Throws(IOException::class)
    fun getOpenSubtitlesByHash(hash: String?, languages: String?): List<SubtitleDto> {
        // A blank hash returns an empty list without contacting the provider.
        if (StringUtils.isBlank(hash)) {
            return emptyList()
        }
        var subtitlesByHash = defaultDownloader.getSubtitlesByHash(hash, languages)
        // Hash matches are flagged as sync for every returned subtitle.
        subtitlesByHash.forEach { it.isSync = true }
        return subtitlesByHash
    }

    @Throws(IOException::class)
    fun getSubtitles(videoDto: VideoDto, languages: String): List<SubtitleDto> {
        return handleUnreachableProviders(videoDto.provider, Function { p: Provider ->
            val subtitles: List<SubtitleDto> = getSubtitleDownloader(p).getSubtitles(videoDto, languages)
            // Entries are split on commas without trimming, so each must equal a subtitle's
            // language code exactly to pass the filter.
            val languagesList: List<String> = languages.split(",");
            val exactEpisodeToken = buildExactEpisodeToken(videoDto.localVideo)
            val filteredSubtitles: MutableList<SubtitleDto> =
                subtitles.filter { sub -> sub != null && languagesList.contains(sub.language.language) }.toMutableList()
            val preferredLanguages: List<Language> = prefUtils.preferredLanguages;
            // Maps a language key to its preference order. Languages that aren't preferred have no
            // entry.
            val orders: MutableMap<String, Int> = HashMap();
            preferredLanguages.forEach { lang -> orders.put(lang.key, lang.order); }
            try {
                Collections.sort(filteredSubtitles, object : Comparator<SubtitleDto> {
                    override fun compare(first: SubtitleDto?, obj: SubtitleDto?): Int {
                        if (first === obj) {
                            return 0
                        }
                        // Null entries sort after all others.
                        if (first == null) {
                            return 1
                        } else if (obj == null) {
                            return -1
                        }
                        // With en=1 and nl=2, an English subtitle against a Dutch one gives 1 - 2
                        // = -1, so English comes first. Subtitles in a preferred language sort
                        // before those without a preference. Equal orders, or two unpreferred
                        // languages, fall back to version similarity.
                        val rightOrder: Int? = orders[first.getLanguage().getLanguage()]
                        val leftOrder: Int? = orders[obj.getLanguage().getLanguage()]
                        if (rightOrder == null && leftOrder == null) {
                            return compareSimilarity(
                                first.getVersion(),
                                obj.getVersion(),
                                StringUtils.defaultIfEmpty(videoDto.localVideo.fullName, videoDto.name),
                                exactEpisodeToken
                            )
                        } else if (rightOrder == null) {
                            return 1
                        } else if (leftOrder == null) {
                            return -1
                        }
                        return if (rightOrder == leftOrder) compareSimilarity(
                            first.getVersion(),
                            obj.getVersion(),
                            StringUtils.defaultIfEmpty(videoDto.localVideo.fullName, videoDto.name),
                            exactEpisodeToken
                        ) else rightOrder - leftOrder;
                    }
                })
            } catch (e: Exception) {
                // If sorting throws, the failure is logged. The filtered list is still returned,
                // in whatever order the sort left it.
                FirebaseUtility.logMessage("Could not sort subtitles for: ${videoDto.name}, languages:${languages}, subtitles size: ${filteredSubtitles.size}, preferred langs: ${StringUtils.join(preferredLanguages, ",")}", "SubtitleService");
                FirebaseUtility.logError(e, "", "SubtitleService");
            }
            // At most 200 subtitles are returned. subList is a view backed by the filtered list.
            if (filteredSubtitles.size > 200) filteredSubtitles.subList(0, 200) else filteredSubtitles
        })
    }

    /**
     * Parses a file name or search text into a LocalVideo and searches it at the provider.
     */
    @Throws(IOException::class)
    fun getVideos(searchTerm: String, provider: Provider): List<VideoDto>? =
        getVideos(fileNameParser.parseVideo(searchTerm), provider)

    @Throws(IOException::class)
    fun getVideos(video: LocalVideo, provider: Provider): List<VideoDto>? {
        // Search runs under the failure guard. The provider's string form is passed to the
        // downloader as the second argument.
        return handleUnreachableProviders(provider, Function { p: Provider ->
            val apply = getSubtitleDownloader(p)
                .getVideos(video, p.toString())
            val videos: MutableList<VideoDto> = ArrayList()
            // A null result yields an empty list and does not count as a search.
            if (apply == null) {
                return@Function videos
            } else {
                // The search counter for the provider increases only when the downloader returns a
                // list.
                prefUtils.increaseSearches(p)
                videos.addAll(apply)
                // Videos are ordered by name similarity to the search query. The query must be
                // non-null whenever the comparator runs.
                videos.sortWith { lDto: VideoDto, rDto: VideoDto ->
                    compareSimilarity(lDto.name, rDto.name, video.searchQuery!!)
                }

                return@Function videos
            }
        })
    }

    companion object {
        /**
         * Added to the similarity score of versions that contain the exact SxxEyy token.
         */
        private const val EXACT_EPISODE_TOKEN_BONUS = 10000f
    }
}
