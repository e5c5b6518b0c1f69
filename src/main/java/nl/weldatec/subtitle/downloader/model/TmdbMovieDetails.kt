/*
 * Gson target for TMDB movie details. Every parameter has a default, so Kotlin provides a
 * no-argument constructor, and fields missing from the JSON keep 0, 0.0 or null.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class TmdbMovieDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("vote_average") val voteAverage: Double = 0.0,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null
)
