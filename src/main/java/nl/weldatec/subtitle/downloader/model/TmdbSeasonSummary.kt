/*
 * A TMDB season's number and episode count, read by Gson; both default to 0 when absent.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class TmdbSeasonSummary(
    @SerializedName("season_number") val seasonNumber: Int = 0,
    @SerializedName("episode_count") val episodeCount: Int = 0
)
