/*
 * Gson target for OMDb details of one title. Numbers such as the rating and the season count stay
 * strings, and a failure comes as Response "False" with an Error text.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class OmdbTitleDetailsResponse(
    @SerializedName("imdbID") val imdbId: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Year") val year: String? = null,
    @SerializedName("Plot") val plot: String? = null,
    @SerializedName("imdbRating") val imdbRating: String? = null,
    @SerializedName("Poster") val poster: String? = null,
    @SerializedName("totalSeasons") val totalSeasons: String? = null,
    @SerializedName("Type") val type: String? = null,
    @SerializedName("Response") val response: String? = null,
    @SerializedName("Error") val error: String? = null
) {
    /**
     * The same rule as the other OMDb responses: only "True", in any case, is success, and null is
     * failure.
     */
    val isSuccessful: Boolean
        get() = response.equals("True", ignoreCase = true)
}
