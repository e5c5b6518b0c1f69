/*
 * Gson targets for a TMDB season: its number and the episode numbers, with an empty list when
 * episodes are absent.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class TmdbSeasonDetails(
    @SerializedName("season_number") val seasonNumber: Int = 0,
    @SerializedName("episodes") val episodes: List<TmdbEpisodeSummary> = emptyList()
)

data class TmdbEpisodeSummary(
    @SerializedName("episode_number") val episodeNumber: Int = 0
)
