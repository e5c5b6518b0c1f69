/*
 * Gson targets for an OMDb title search: a page of matches, the total count as text, and the
 * Response/Error pair that marks a failure.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

/**
 * OMDb answers HTTP 200 even for failures; Response "True"/"False" tells them apart.
 */
data class OmdbSearchResponse(
    @SerializedName("Search") val search: List<OmdbSearchItem>? = null,
    @SerializedName("totalResults") val totalResults: String? = null,
    @SerializedName("Response") val response: String? = null,
    @SerializedName("Error") val error: String? = null
) {
    /**
     * Kotlin's nullable equals reads a missing Response as false, so an absent field and "False"
     * both count as failure.
     */
    val isSuccessful: Boolean
        get() = response.equals("True", ignoreCase = true)
}

data class OmdbSearchItem(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Year") val year: String? = null,
    @SerializedName("imdbID") val imdbId: String? = null,
    @SerializedName("Type") val type: String = "",
    @SerializedName("Poster") val poster: String? = null
)
