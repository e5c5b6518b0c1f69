/*
 * Gson model for one TV series' details: id, name, overview, rating, image paths, first air date
 * and season summaries. Missing keys leave strings null, numbers zero and the season list empty,
 * so callers need not null-check the collections.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class TmdbTvDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("vote_average") val voteAverage: Double = 0.0,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
    @SerializedName("first_air_date") val firstAirDate: String? = null,
    @SerializedName("number_of_seasons") val numberOfSeasons: Int = 0,
    @SerializedName("seasons") val seasons: List<TmdbSeasonSummary> = emptyList()
)
