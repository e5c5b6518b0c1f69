/*
 * Gson target for one OMDb season: its number, the show's season count and the episode numbers,
 * all kept as the text OMDb sends.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class OmdbSeasonDetailsResponse(
    @SerializedName("Season") val season: String? = null,
    @SerializedName("totalSeasons") val totalSeasons: String? = null,
    @SerializedName("Episodes") val episodes: List<OmdbEpisodeSummary>? = null,
    @SerializedName("Response") val response: String? = null
) {
    /**
     * A null Response counts as failure.
     */
    val isSuccessful: Boolean
        get() = response.equals("True", ignoreCase = true)
}

data class OmdbEpisodeSummary(
    @SerializedName("Episode") val episode: String? = null
)
