/*
 * Gson target for one TMDB list entry, with values derived for display: a single title, the
 * movie/show split, a four-digit year and full image URLs built from TMDB paths.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName
import nl.weldatec.subtitle.downloader.hilt.DownloadersModule

/**
 * One entry of a trending or multi-search list; movies carry title/release_date, shows name/first_air_date.
 */
data class TmdbTrendingItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("first_air_date") val firstAirDate: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("vote_average") val voteAverage: Double = 0.0,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null
) {
    /**
     * Falls back to name, and to an empty string when TMDB sent neither.
     */
    val displayTitle: String
        get() = title ?: name ?: ""

    // Without a media type (trending/movie, trending/tv lists) only movies have a title.
    val isMovie: Boolean
        get() = mediaType?.let { it == "movie" } ?: (title != null)

    /**
     * The release date wins over the first air date, so "2019-05-03" gives "2019". A null date, or
     * one shorter than four characters, gives "".
     */
    val year: String
        get() = (releaseDate ?: firstAirDate)?.takeIf { it.length >= 4 }?.take(4) ?: ""

    /**
     * A path "/abc.jpg" becomes the image base plus "w342/abc.jpg", so the base must end with a
     * slash.
     */
    val posterUrl: String?
        get() = posterPath?.let { "${imageBaseUrl()}w342$it" }

    val backdropUrl: String?
        get() = backdropPath?.let { "${imageBaseUrl()}w780$it" }
}

/** TMDB image base: the system property "api.image.baseUrl" when set, otherwise the real address. */
fun imageBaseUrl(): String = DownloadersModule.apiBaseUrl("image", "https://image.tmdb.org/t/p/")
