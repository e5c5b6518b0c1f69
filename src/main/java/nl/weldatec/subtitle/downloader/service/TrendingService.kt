/*
 * Wraps the TMDB Retrofit API in blocking calls whose every outcome becomes plain data: lists,
 * nullable detail objects, or sections flagged as successful. Each public method first reads the
 * build-time API key. If the key is blank or still the placeholder, the method returns an empty or
 * null result without sending a request. getHomeContent runs three trending requests one after
 * another through fetchTrendingSection and bundles them into a HomeContentResult. Exceptions are
 * logged and swallowed, and execute() runs on the calling thread, so callers must stay off the
 * main thread.
 */
package nl.weldatec.subtitle.downloader.service

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import nl.weldatec.subtitle.downloader.BuildConfig
import nl.weldatec.subtitle.downloader.model.TmdbSeasonDetails
import nl.weldatec.subtitle.downloader.model.TmdbTrendingItem
import nl.weldatec.subtitle.downloader.model.TmdbTrendingResponse
import nl.weldatec.subtitle.downloader.model.TmdbTvDetails
import nl.weldatec.subtitle.downloader.rest.TmdbApi
import retrofit2.Response

@Singleton
class TrendingService @Inject constructor(
    val tmdbApi: TmdbApi
) {
    companion object {
        private const val TAG = "TrendingService"
        /**
         * A key equal to this constant counts as unset, just like a blank key, in every public
         * method's guard.
         */
        private const val PLACEHOLDER_KEY = "YOUR_TMDB_API_KEY"
    }

    /**
     * isSuccessful separates a failed request (false) from a successful one that returned no
     * matching items (true with an empty list).
     */
    data class HomeSectionResult(val items: List<TmdbTrendingItem>, val isSuccessful: Boolean)
    data class HomeContentResult(
        val heroItems: HomeSectionResult,
        val trendingMovies: HomeSectionResult,
        val trendingShows: HomeSectionResult
    ) {
        /**
         * True only when all three sections succeeded; one failing section makes it false while
         * the others still carry their items.
         */
        val isFullySuccessful: Boolean
            get() = heroItems.isSuccessful &&
                    trendingMovies.isSuccessful &&
                    trendingShows.isSuccessful
    }

    /**
     * Read from the generated BuildConfig on each call, so the value is fixed at build time.
     */
    private val apiKey: String
        get() = BuildConfig.TMDB_API_KEY

    /**
     * Runs a trending request and keeps the items matching [filter]; any failure
     * is logged and yields an empty, unsuccessful section.
     */
    private inline fun fetchTrendingSection(
        failureMessage: String,
        request: () -> Response<TmdbTrendingResponse>,
        filter: (TmdbTrendingItem) -> Boolean = { it.displayTitle.isNotBlank() && it.posterPath != null }
    ): HomeSectionResult = try {
        val response = request()
        if (response.isSuccessful) {
            // A successful response with a null body or null results still counts as successful
            // and gives an empty list.
            val items = response.body()?.results?.filter(filter) ?: emptyList()
            HomeSectionResult(items, true)
        } else HomeSectionResult(emptyList(), false)
    } catch (e: Throwable) {
        Log.e(TAG, failureMessage, e)
        HomeSectionResult(emptyList(), false)
    }

    /**
     * Fetches the hero, movie and show sections for the home screen.
     * Hero items are limited to [maxHeroItems].
     */
    fun getHomeContent(maxHeroItems: Int = Int.MAX_VALUE): HomeContentResult {
        val key = apiKey
        // Without a usable key every section is reported unsuccessful, so isFullySuccessful is
        // false.
        if (key.isBlank() || key == PLACEHOLDER_KEY) {
            return HomeContentResult(
                HomeSectionResult(emptyList(), false),
                HomeSectionResult(emptyList(), false),
                HomeSectionResult(emptyList(), false)
            )
        }

        val heroSection = fetchTrendingSection(
            failureMessage = "Hero fetch failed",
            request = { tmdbApi.getTrending(key).execute() },
            filter = { it.displayTitle.isNotBlank() && it.backdropPath != null }
        )
        // Trimming happens after filtering: with 20 results, 3 lacking a backdrop, and
        // maxHeroItems of 5, 17 pass and the first 5 remain, with isSuccessful kept by copy. take
        // throws for a negative count, so maxHeroItems must be zero or more.
        val heroItems = heroSection.copy(items = heroSection.items.take(maxHeroItems))

        val trendingMovies = fetchTrendingSection(
            failureMessage = "Movie fetch failed",
            request = { tmdbApi.getTrendingMovies(key).execute() }
        )

        val trendingShows = fetchTrendingSection(
            failureMessage = "Shows fetch failed",
            request = { tmdbApi.getTrendingShows(key).execute() }
        )

        return HomeContentResult(
            heroItems = heroItems,
            trendingMovies = trendingMovies,
            trendingShows = trendingShows
        )
    }

    /**
     * Fetches trending items that have a title and a backdrop image.
     */
    fun getHeroItems(): List<TmdbTrendingItem> {
        val key = apiKey
        if (key.isBlank() || key == PLACEHOLDER_KEY) return emptyList()
        return try {
            // takeIf turns a non-2xx response into null, and orEmpty maps that to an empty list,
            // the same result as a thrown exception, so callers cannot tell a failure from no
            // results.
            tmdbApi.getTrending(key).execute()
                .takeIf { it.isSuccessful }
                ?.body()
                ?.results
                ?.filter { it.displayTitle.isNotBlank() && it.backdropPath != null }
                .orEmpty()
        } catch (e: Throwable) {
            Log.e(TAG, "Hero fetch failed", e)
            emptyList()
        }
    }

    fun getTrendingMovies(): List<TmdbTrendingItem> {
        val key = apiKey
        if (key.isBlank() || key == PLACEHOLDER_KEY) return emptyList()
        return try {
            tmdbApi.getTrendingMovies(key).execute()
                .takeIf { it.isSuccessful }
                ?.body()
                ?.results
                ?.filter { it.displayTitle.isNotBlank() && it.posterPath != null }
                .orEmpty()
        } catch (e: Throwable) {
            Log.e(TAG, "Movie fetch failed", e)
            emptyList()
        }
    }

    fun getTrendingShows(): List<TmdbTrendingItem> {
        val key = apiKey
        if (key.isBlank() || key == PLACEHOLDER_KEY) return emptyList()
        return try {
            tmdbApi.getTrendingShows(key).execute()
                .takeIf { it.isSuccessful }
                ?.body()
                ?.results
                ?.filter { it.displayTitle.isNotBlank() && it.posterPath != null }
                .orEmpty()
        } catch (e: Throwable) {
            Log.e(TAG, "Shows fetch failed", e)
            emptyList()
        }
    }

    fun getTvDetails(tvId: Int): TmdbTvDetails? {
        val key = apiKey
        // Ids of zero or below are rejected before any request and yield null, like a failed call.
        if (tvId <= 0 || key.isBlank() || key == PLACEHOLDER_KEY) return null
        return try {
            tmdbApi.getTvDetails(tvId, key).execute().takeIf { it.isSuccessful }?.body()
        } catch (e: Throwable) {
            Log.e(TAG, "TV details fetch failed", e)
            null
        }
    }

    fun getTvSeasonDetails(tvId: Int, seasonNumber: Int): TmdbSeasonDetails? {
        val key = apiKey
        // Season number zero is allowed; only negative season numbers are rejected.
        if (tvId <= 0 || seasonNumber < 0 || key.isBlank() || key == PLACEHOLDER_KEY) return null
        return try {
            tmdbApi.getTvSeasonDetails(tvId, seasonNumber, key).execute().takeIf { it.isSuccessful }?.body()
        } catch (e: Throwable) {
            Log.e(TAG, "TV season details fetch failed", e)
            null
        }
    }

    fun search(query: String): List<TmdbTrendingItem> {
        val key = apiKey
        if (key.isBlank() || key == PLACEHOLDER_KEY) return emptyList()
        return try {
            tmdbApi.searchMulti(key, query).execute()
                .takeIf { it.isSuccessful }
                ?.body()
                ?.results
                ?.filter { it.displayTitle.isNotBlank() && it.mediaType in listOf("movie", "tv") }
                .orEmpty()
        } catch (e: Throwable) {
            Log.e(TAG, "Search failed", e)
            emptyList()
        }
    }
}
