/*
 * Gson model for one page of a paged trending list; missing keys leave page counts at zero and
 * results empty.
 */
package nl.weldatec.subtitle.downloader.model

import com.google.gson.annotations.SerializedName

data class TmdbTrendingResponse(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("results") val results: List<TmdbTrendingItem> = emptyList(),
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("total_results") val totalResults: Int = 0
)
