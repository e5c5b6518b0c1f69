/*
 * Looks up movie and TV metadata on TMDB and turns the responses into the app's provider-neutral
 * metadata types. Each public operation first gets an API key from validApiKey and returns false,
 * an empty list, unsuccessful sections or null when there is none. Otherwise it makes a
 * synchronous Retrofit call through TmdbApi and maps the TMDB response objects with the private
 * extension functions at the bottom. Non-success responses, null bodies and thrown exceptions are
 * caught and turned into the same empty or failed results, and exceptions are logged. Home content
 * makes three trending requests one after another, each wrapped separately so one failing does not
 * affect the others.
 */
package nl.weldatec.subtitle.downloader.metadata

import android.util.Log
import nl.weldatec.subtitle.downloader.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton
import nl.weldatec.subtitle.downloader.model.TmdbMovieDetails
import nl.weldatec.subtitle.downloader.model.TmdbSeasonDetails
import nl.weldatec.subtitle.downloader.model.TmdbTrendingItem
import nl.weldatec.subtitle.downloader.model.TmdbTrendingResponse
import nl.weldatec.subtitle.downloader.model.TmdbTvDetails
import nl.weldatec.subtitle.downloader.model.imageBaseUrl
import nl.weldatec.subtitle.downloader.rest.TmdbApi
import retrofit2.Response

@Singleton
class TmdbMetadataProvider @Inject constructor(
    private val tmdbApi: TmdbApi
) : MetadataProvider {
    companion object {
        private const val TAG = "TmdbMetadataProvider"
        /**
         * A key equal to this value is treated as not configured, the same as a blank key.
         */
        private const val PLACEHOLDER_KEY = "YOUR_TMDB_API_KEY"
    }

    override val type: MetadataProviderType = MetadataProviderType.TMDB

    override fun isReachable(): Boolean {
        Log.i(TAG, "Starting TMDB reachability check")
        // The general trending endpoint serves as the probe. Any Throwable counts as unreachable,
        // not only network errors.
        val apiKey = validApiKey() ?: run {
            Log.w(TAG, "TMDB reachability check skipped because no valid API key is configured")
            return false
        }
        return try {
            // execute() blocks the calling thread until the response arrives, so callers must run
            // this off the main thread.
            val response = tmdbApi.getTrending(apiKey = apiKey).execute()
            Log.i(TAG, "TMDB reachability response code=${response.code()} successful=${response.isSuccessful}")
            response.isSuccessful
        } catch (e: Throwable) {
            Log.w(TAG, "TMDB reachability check failed", e)
            false
        }
    }

    override fun search(query: String): List<MetadataItem> {
        val apiKey = validApiKey() ?: return emptyList()
        return try {
            val response = tmdbApi.searchMulti(apiKey = apiKey, query = query).execute()
            if (!response.isSuccessful) {
                emptyList()
            } else {
                // A null body or null results gives an empty list. Entries are kept only when
                // their title is non-blank and their media type is exactly "movie" or "tv".
                response.body()?.results
                    ?.filter { item ->
                        item.displayTitle.isNotBlank() &&
                                item.mediaType in listOf("movie", "tv")
                    }
                    ?.map { it.toMetadataItem() }
                    ?: emptyList()
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Search failed", e)
            emptyList()
        }
    }

    override fun getHomeContent(maxHeroItems: Int): MetadataHomeContentResult {
        // Every section is marked unsuccessful rather than just empty, so callers can tell a
        // missing key from a successful response with no items.
        val apiKey = validApiKey() ?: return MetadataHomeContentResult(
            heroItems = MetadataSectionResult(items = emptyList(), isSuccessful = false),
            trendingMovies = MetadataSectionResult(items = emptyList(), isSuccessful = false),
            trendingShows = MetadataSectionResult(items = emptyList(), isSuccessful = false)
        )

        // Hero items need a backdrop image rather than the poster that the default filter
        // requires.
        val heroSection = fetchTrendingSection(
            failureMessage = "Hero fetch failed",
            request = { tmdbApi.getTrending(apiKey = apiKey).execute() },
            filter = { !it.displayTitle.isBlank() && it.backdropPath != null }
        )
        // take runs after filtering, so only qualifying items count toward the limit. For example,
        // 20 results with 15 backdrops and maxHeroItems 5 gives 5 items. copy keeps isSuccessful.
        // maxHeroItems must not be negative, because take rejects negative counts and this call is
        // outside any try.
        val hero = heroSection.copy(items = heroSection.items.take(maxHeroItems))

        // Uses the default filter: a non-blank title and a poster path.
        val movies = fetchTrendingSection(
            failureMessage = "Movie fetch failed",
            request = { tmdbApi.getTrendingMovies(apiKey = apiKey).execute() }
        )

        val shows = fetchTrendingSection(
            failureMessage = "Shows fetch failed",
            request = { tmdbApi.getTrendingShows(apiKey = apiKey).execute() }
        )

        return MetadataHomeContentResult(
            heroItems = hero,
            trendingMovies = movies,
            trendingShows = shows
        )
    }

    override fun getItemDetails(
        item: MetadataItem,
        mediaType: MetadataMediaType
    ): MetadataItemDetails? {
        val apiKey = validApiKey() ?: return null
        val tmdbId = resolveTmdbItemId(item)
        // Ids of zero or below return null without a network call.
        if (tmdbId <= 0) return null
        return try {
            when (mediaType) {
                MetadataMediaType.MOVIE -> {
                    val response = tmdbApi.getMovieDetails(
                        movieId = tmdbId,
                        apiKey = apiKey
                    ).execute()
                    // A non-success status or a null body returns null, the same as a missing key,
                    // so callers cannot tell these cases apart.
                    response.takeIf { it.isSuccessful }?.body()?.toMetadataItemDetails()
                }

                MetadataMediaType.TV -> {
                    val response = tmdbApi.getTvDetails(
                        tvId = tmdbId,
                        apiKey = apiKey
                    ).execute()
                    response.takeIf { it.isSuccessful }?.body()?.toMetadataItemDetails()
                }
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Item details fetch failed", e)
            null
        }
    }

    override fun getSeasonDetails(
        item: MetadataItem,
        seasonNumber: Int
    ): MetadataSeasonDetails? {
        val apiKey = validApiKey() ?: return null
        val tmdbId = resolveTmdbItemId(item)
        if (tmdbId <= 0) return null
        // Season 0 is accepted here, even though the TV details mapping leaves season 0 out of its
        // summaries.
        if (seasonNumber < 0) return null
        return try {
            val response = tmdbApi.getTvSeasonDetails(
                tvId = tmdbId,
                seasonNumber = seasonNumber,
                apiKey = apiKey
            ).execute()
            response.takeIf { it.isSuccessful }?.body()?.toMetadataSeasonDetails()
        } catch (e: Throwable) {
            Log.e(TAG, "TV season details fetch failed", e)
            null
        }
    }

    // Returns the configured TMDB key (system property "api.tmdb.key" when set), or null when it is blank or still the placeholder.
    private fun validApiKey(): String? = System.getProperty("api.tmdb.key", BuildConfig.TMDB_API_KEY).takeIf {
        it.isNotBlank() && it != PLACEHOLDER_KEY
    }

    /**
     * The request lambda runs inside this try, so exceptions thrown by execute() become a failed
     * section. A successful response is marked successful even when the body is null or the filter
     * removes every item.
     */
    private fun fetchTrendingSection(
        failureMessage: String,
        request: () -> Response<TmdbTrendingResponse>,
        filter: (TmdbTrendingItem) -> Boolean = { item ->
            item.displayTitle.isNotBlank() && item.posterPath != null
        }
    ): MetadataSectionResult {
        return try {
            val response = request()
            if (!response.isSuccessful) {
                MetadataSectionResult(items = emptyList(), isSuccessful = false)
            } else {
                MetadataSectionResult(
                    items = response.body()?.results
                        ?.filter(filter)
                        ?.map { it.toMetadataItem() }
                        ?: emptyList(),
                    isSuccessful = true
                )
            }
        } catch (e: Throwable) {
            Log.e(TAG, failureMessage, e)
            MetadataSectionResult(items = emptyList(), isSuccessful = false)
        }
    }

    /**
     * The item's id is used directly as the TMDB id, whatever its providerType.
     */
    private fun resolveTmdbItemId(item: MetadataItem): Int = item.id

    /**
     * Any item that is not a movie is mapped to TV. Poster and backdrop URLs come from the
     * trending item's own properties.
     */
    private fun TmdbTrendingItem.toMetadataItem() = MetadataItem(
        id = id,
        providerType = MetadataProviderType.TMDB,
        title = displayTitle,
        mediaType = if (isMovie) MetadataMediaType.MOVIE else MetadataMediaType.TV,
        year = year,
        overview = overview,
        rating = voteAverage,
        posterUrl = posterUrl,
        backdropUrl = backdropUrl
    )

    /**
     * A missing title becomes an empty string. Image paths are turned into full URLs only when
     * they are present.
     */
    private fun TmdbMovieDetails.toMetadataItemDetails() = MetadataItemDetails(
        item = MetadataItem(
            id = id,
            providerType = MetadataProviderType.TMDB,
            title = title ?: "",
            mediaType = MetadataMediaType.MOVIE,
            year = toYear(releaseDate),
            overview = overview,
            rating = voteAverage,
            posterUrl = posterPath?.toPosterUrl(),
            backdropUrl = backdropPath?.toBackdropUrl()
        )
    )

    /**
     * Seasons numbered 0 or below and seasons with no episodes are left out. For example, seasons
     * 0, 1 and 2 with 5, 10 and 0 episodes keep only season 1.
     */
    private fun TmdbTvDetails.toMetadataItemDetails() = MetadataItemDetails(
        item = MetadataItem(
            id = id,
            providerType = MetadataProviderType.TMDB,
            title = name ?: "",
            mediaType = MetadataMediaType.TV,
            year = toYear(firstAirDate),
            overview = overview,
            rating = voteAverage,
            posterUrl = posterPath?.toPosterUrl(),
            backdropUrl = backdropPath?.toBackdropUrl()
        ),
        seasons = seasons
            .filter { it.seasonNumber > 0 && it.episodeCount > 0 }
            .map {
                MetadataSeasonSummary(
                    seasonNumber = it.seasonNumber,
                    episodeCount = it.episodeCount
                )
            }
    )

    /**
     * Episode numbers of 0 or below are dropped, duplicates are removed and the rest are sorted
     * ascending. For example, [3, 1, 3, 0] gives episodes 1 and 3.
     */
    private fun TmdbSeasonDetails.toMetadataSeasonDetails() = MetadataSeasonDetails(
        seasonNumber = seasonNumber,
        episodes = episodes
            .map { it.episodeNumber }
            .filter { it > 0 }
            .distinct()
            .sorted()
            .map { MetadataEpisodeSummary(episodeNumber = it) }
    )

    /**
     * Joins the image base URL, the "w342" size segment and the path with nothing in between. For
     * example, the path "/a.jpg" gives base + "w342/a.jpg".
     */
    private fun String.toPosterUrl(): String = "${imageBaseUrl()}w342$this"

    /**
     * Same as toPosterUrl, but with the "w780" size segment for backdrops.
     */
    private fun String.toBackdropUrl(): String = "${imageBaseUrl()}w780$this"

    /**
     * Takes the first four characters when the value has at least four. For example, "2021-05-03"
     * gives "2021", while "202" or null gives an empty string.
     */
    private fun toYear(value: String?): String = value?.takeIf { it.length >= 4 }?.take(4) ?: ""
}
