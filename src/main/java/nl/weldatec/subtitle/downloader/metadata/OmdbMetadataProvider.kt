/*
 * Fetches movie and series metadata from OMDb through the injected OmdbApi and maps the responses
 * into the app's provider-neutral Metadata models. Each public method first resolves an API key
 * with validApiKey and returns a failed, null or empty result when none is usable. It then runs a
 * blocking Retrofit execute() call inside runCatching, so exceptions are logged and turned into
 * null, empty or false instead of being thrown. Single-title and season lookups use the IMDb id
 * when the item has one and otherwise search by title and year. Home content comes from fixed seed
 * lists in OmdbHomeCatalog, fetched one title per request.
 */
package nl.weldatec.subtitle.downloader.metadata

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import nl.weldatec.subtitle.downloader.BuildConfig
import nl.weldatec.subtitle.downloader.model.OmdbSearchItem
import nl.weldatec.subtitle.downloader.model.OmdbSeasonDetailsResponse
import nl.weldatec.subtitle.downloader.model.OmdbTitleDetailsResponse
import nl.weldatec.subtitle.downloader.rest.OmdbApi

@Singleton
class OmdbMetadataProvider @Inject constructor(
    private val omdbApi: OmdbApi
) : MetadataProvider {
    override val type: MetadataProviderType = MetadataProviderType.OMDB

    override fun isReachable(): Boolean {
        Log.i(TAG, "Starting OMDb reachability check")
        val apiKey = validApiKey()
        if (apiKey == null) {
            Log.w(TAG, "OMDb reachability check skipped because no valid API key is configured")
            return false
        }
        // The fixed query "Dune" only serves as a probe. Reachable needs both an HTTP success code
        // and the body's own isSuccessful flag, because the body carries a separate success flag.
        return runCatching {
            val response = omdbApi.search(apiKey = apiKey, query = "Dune").execute()
            val reachable = response.isSuccessful && response.body()?.isSuccessful == true
            Log.i(
                TAG,
                "OMDb reachability response code=${response.code()} successful=${response.isSuccessful} bodySuccessful=${response.body()?.isSuccessful == true}"
            )
            reachable
        }.onFailure {
            Log.w(TAG, "OMDb reachability check failed", it)
        }.getOrDefault(false)
    }

    /**
     * With no key, all three sections are returned empty and marked unsuccessful, and no request
     * is sent.
     */
    override fun getHomeContent(maxHeroItems: Int): MetadataHomeContentResult {
        val apiKey = validApiKey()
            ?: return MetadataHomeContentResult(
                heroItems = MetadataSectionResult(emptyList(), isSuccessful = false),
                trendingMovies = MetadataSectionResult(emptyList(), isSuccessful = false),
                trendingShows = MetadataSectionResult(emptyList(), isSuccessful = false)
            )
        // Each seed costs one sequential request, so this makes maxHeroItems plus both seed-list
        // sizes calls. take(0) yields an empty hero section marked unsuccessful, and a negative
        // maxHeroItems makes take throw.
        return MetadataHomeContentResult(
            heroItems = fetchCuratedSection(apiKey, OmdbHomeCatalog.heroSeeds.take(maxHeroItems)),
            trendingMovies = fetchCuratedSection(apiKey, OmdbHomeCatalog.movieSeeds),
            trendingShows = fetchCuratedSection(apiKey, OmdbHomeCatalog.showSeeds)
        )
    }

    override fun getItemDetails(item: MetadataItem, mediaType: MetadataMediaType): MetadataItemDetails? {
        val apiKey = validApiKey() ?: return null
        return runCatching {
            // Both a non-2xx response and a body whose isSuccessful flag is false end as null, the
            // same result as an exception.
            val response = executeTitleDetailsRequest(apiKey, item, mediaType)
            if (!response.isSuccessful) {
                null
            } else {
                response.body()?.takeIf { it.isSuccessful }?.toMetadataItemDetails(mediaType)
            }
        }.onFailure {
            Log.e(TAG, "OMDb item details fetch failed", it)
        }.getOrNull()
    }

    override fun getSeasonDetails(item: MetadataItem, seasonNumber: Int): MetadataSeasonDetails? {
        val apiKey = validApiKey() ?: return null
        // Season numbers below 1 are rejected before any request is sent.
        if (seasonNumber < 1) {
            return null
        }
        return runCatching {
            val response = executeSeasonDetailsRequest(apiKey, item, seasonNumber)
            if (!response.isSuccessful) {
                null
            } else {
                response.body()?.takeIf { it.isSuccessful }?.toMetadataSeasonDetails()
            }
        }.onFailure {
            Log.e(TAG, "OMDb season details fetch failed", it)
        }.getOrNull()
    }

    override fun search(query: String): List<MetadataItem> {
        val apiKey = validApiKey() ?: return emptyList()
        // A blank query returns immediately without a request; other queries are trimmed before
        // sending.
        if (query.isBlank()) {
            return emptyList()
        }
        return runCatching {
            val response = omdbApi.search(apiKey = apiKey, query = query.trim()).execute()
            if (!response.isSuccessful) {
                emptyList()
            } else {
                // Only "movie" and "series" results are kept, in any case. Entries without an IMDb
                // id are then dropped by toMetadataItem.
                response.body()?.takeIf { it.isSuccessful }?.search.orEmpty()
                    .filter { it.type.equals("movie", ignoreCase = true) || it.type.equals("series", ignoreCase = true) }
                    .mapNotNull { it.toMetadataItem() }
            }
        }.onFailure {
            Log.e(TAG, "OMDb search failed", it)
        }.getOrDefault(emptyList())
    }

    /**
     * A section counts as successful when at least one seed resolved, so partial failures are
     * silently left out of the list.
     */
    private fun fetchCuratedSection(apiKey: String, seeds: List<OmdbHomeSeed>): MetadataSectionResult {
        val items = seeds.mapNotNull { seed ->
            fetchSeedItem(apiKey, seed)
        }
        return MetadataSectionResult(
            items = items,
            isSuccessful = items.isNotEmpty()
        )
    }

    /**
     * A failure for one seed is logged and gives null, so the rest of the section still loads. A
     * non-2xx response has no body and is also dropped.
     */
    private fun fetchSeedItem(apiKey: String, seed: OmdbHomeSeed): MetadataItem? {
        val response = runCatching {
            omdbApi.getTitleDetailsByTitle(
                apiKey = apiKey,
                title = seed.title,
                mediaType = seed.mediaType.toOmdbType(),
                year = seed.year,
                plot = "short"
            ).execute()
        }.onFailure {
            Log.w(TAG, "OMDb curated home item fetch failed for ${seed.title}", it)
        }.getOrNull()

        return response
            ?.body()
            ?.takeIf { it.isSuccessful }
            ?.toMetadataItem(seed.mediaType)
    }

    // The key is the system property "api.omdb.key" when set, else looked up reflectively; a missing field, blank value or the placeholder means no key.
    private fun validApiKey(): String? {
        val key = runCatching {
            System.getProperty("api.omdb.key")
                ?: BuildConfig::class.java.getField("OMDB_API_KEY").get(null) as? String
        }.getOrNull()
        // The key is used exactly as found; surrounding whitespace is not trimmed.
        return key?.takeIf { it.isNotBlank() && it != PLACEHOLDER_KEY }
    }

    /**
     * The elvis branch runs only when imdbId is null or blank, because let returns a non-null
     * Response. The year is sent only when it is non-blank.
     */
    private fun executeTitleDetailsRequest(
        apiKey: String,
        item: MetadataItem,
        mediaType: MetadataMediaType
    ) = item.imdbId
        ?.takeIf { it.isNotBlank() }
        ?.let {
            omdbApi.getTitleDetailsById(
                apiKey = apiKey,
                imdbId = it,
                mediaType = mediaType.toOmdbType()
            ).execute()
        }
        ?: omdbApi.getTitleDetailsByTitle(
            apiKey = apiKey,
            title = item.title,
            mediaType = mediaType.toOmdbType(),
            year = item.year.takeIf { it.isNotBlank() }
        ).execute()

    /**
     * Follows the same id-first, title-and-year fallback as executeTitleDetailsRequest, but
     * targets the season endpoints.
     */
    private fun executeSeasonDetailsRequest(
        apiKey: String,
        item: MetadataItem,
        seasonNumber: Int
    ) = item.imdbId
        ?.takeIf { it.isNotBlank() }
        ?.let {
            omdbApi.getSeasonDetailsById(
                apiKey = apiKey,
                imdbId = it,
                season = seasonNumber
            ).execute()
        }
        ?: omdbApi.getSeasonDetailsByTitle(
            apiKey = apiKey,
            title = item.title,
            season = seasonNumber,
            year = item.year.takeIf { it.isNotBlank() }
        ).execute()

    private fun OmdbSearchItem.toMetadataItem(): MetadataItem? {
        val mediaType = type.toMetadataMediaType() ?: return null
        val imdbId = imdbId?.takeIf { it.isNotBlank() } ?: return null
        // The single poster value fills both posterUrl and backdropUrl.
        return MetadataItem(
            id = imdbId.toStableNumericId(),
            imdbId = imdbId,
            providerType = MetadataProviderType.OMDB,
            title = title.orEmpty(),
            mediaType = mediaType,
            year = year.toNormalizedYear(),
            posterUrl = poster.toPosterUrlOrNull(),
            backdropUrl = poster.toPosterUrlOrNull()
        )
    }

    /**
     * When imdbId is missing, the id becomes "".hashCode() = 0, which toStableNumericId maps to 1.
     * A non-numeric imdbRating such as "N/A" becomes a rating of 0.0.
     */
    private fun OmdbTitleDetailsResponse.toMetadataItem(
        mediaType: MetadataMediaType
    ) = MetadataItem(
        id = imdbId.orEmpty().toStableNumericId(),
        imdbId = imdbId.orEmpty(),
        providerType = MetadataProviderType.OMDB,
        title = title.orEmpty(),
        mediaType = mediaType,
        year = year.toNormalizedYear(),
        overview = plot,
        rating = imdbRating?.toDoubleOrNull().orZero(),
        posterUrl = poster.toPosterUrlOrNull(),
        backdropUrl = poster.toPosterUrlOrNull()
    )

    private fun OmdbTitleDetailsResponse.toMetadataItemDetails(
        mediaType: MetadataMediaType
    ): MetadataItemDetails {
        val item = toMetadataItem(mediaType)
        return MetadataItemDetails(
            item = item,
            seasons = if (mediaType == MetadataMediaType.TV) {
                (1..totalSeasons.orEmpty().toIntOrNull().orZero()).map {
                    MetadataSeasonSummary(
                        seasonNumber = it,
                        episodeCount = 20
                    )
                }
            } else {
                emptyList()
            }
        )
    }

    /**
     * Episode numbers are parsed, and non-numeric or non-positive ones are dropped, then
     * de-duplicated and sorted: "2", "1", "2", "x" become 1, 2. A missing season yields
     * seasonNumber 0.
     */
    private fun OmdbSeasonDetailsResponse.toMetadataSeasonDetails() = MetadataSeasonDetails(
        seasonNumber = season.orEmpty().toIntOrNull().orZero(),
        episodes = episodes.orEmpty()
            .mapNotNull { it.episode.orEmpty().toIntOrNull() }
            .filter { it > 0 }
            .distinct()
            .sorted()
            .map { MetadataEpisodeSummary(episodeNumber = it) }
    )

    /**
     * Any type other than movie or series, compared without regard to case, maps to null, which
     * excludes that search result.
     */
    private fun String.toMetadataMediaType(): MetadataMediaType? =
        when {
            equals("movie", ignoreCase = true) -> MetadataMediaType.MOVIE
            equals("series", ignoreCase = true) -> MetadataMediaType.TV
            else -> null
        }

    /**
     * This when is exhaustive, so adding a MetadataMediaType value will not compile until it is
     * mapped here.
     */
    private fun MetadataMediaType.toOmdbType(): String =
        when (this) {
            MetadataMediaType.MOVIE -> "movie"
            MetadataMediaType.TV -> "series"
        }

    /**
     * Blank values and the literal "N/A" in any case are both treated as having no poster.
     */
    private fun String?.toPosterUrlOrNull(): String? =
        this?.takeIf { it.isNotBlank() && !it.equals("N/A", ignoreCase = true) }

    /**
     * Keeps the first four characters, so "2019–2022" becomes "2019"; a value shorter than four
     * characters becomes an empty string.
     */
    private fun String?.toNormalizedYear(): String =
        this?.takeIf { it.length >= 4 }?.substring(0, 4).orEmpty()

    /**
     * hashCode may be negative. abs(Int.MIN_VALUE) overflows back to itself, so it is mapped to
     * Int.MAX_VALUE, and 0 is mapped to 1, which keeps every id positive. Hashes of -5 and 5 both
     * give 5, so distinct IMDb ids can share a numeric id.
     */
    private fun String.toStableNumericId(): Int =
        hashCode().let { value ->
            when (value) {
                Int.MIN_VALUE -> Int.MAX_VALUE
                0 -> 1
                else -> kotlin.math.abs(value)
            }
        }

    private fun Int?.orZero(): Int = this ?: 0
    private fun Double?.orZero(): Double = this ?: 0.0

    companion object {
        private const val TAG = "OmdbMetadataProvider"
        /**
         * A key equal to this value counts as unconfigured in validApiKey.
         */
        private const val PLACEHOLDER_KEY = "YOUR_OMDB_API_KEY"
    }
}
