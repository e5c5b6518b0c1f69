/*
 * Declares Retrofit calls to one OMDb endpoint: every method is a GET on the root path, and they
 * differ only in which query parameters they send. Each method returns an unexecuted Call, which
 * the caller must execute or enqueue.
 */
package nl.weldatec.subtitle.downloader.rest

import nl.weldatec.subtitle.downloader.model.OmdbSearchResponse
import nl.weldatec.subtitle.downloader.model.OmdbSeasonDetailsResponse
import nl.weldatec.subtitle.downloader.model.OmdbTitleDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface OmdbApi {

    /**
     * Searches by free text through s. Retrofit leaves out null query values, so a null mediaType
     * sends no type parameter at all. The page parameter starts at 1.
     */
    @GET("/")
    fun search(
        @Query("apikey") apiKey: String,
        @Query("s") query: String,
        @Query("type") mediaType: String? = null,
        @Query("page") page: Int = 1
    ): Call<OmdbSearchResponse>

    @GET("/")
    fun getTitleDetailsById(
        @Query("apikey") apiKey: String,
        @Query("i") imdbId: String,
        @Query("type") mediaType: String? = null,
        @Query("plot") plot: String = "full"
    ): Call<OmdbTitleDetailsResponse>

    /**
     * Looks up a title by its exact name through t instead of by IMDb id through i. The year
     * parameter is sent only when it is non-null.
     */
    @GET("/")
    fun getTitleDetailsByTitle(
        @Query("apikey") apiKey: String,
        @Query("t") title: String,
        @Query("type") mediaType: String? = null,
        @Query("y") year: String? = null,
        @Query("plot") plot: String = "full"
    ): Call<OmdbTitleDetailsResponse>

    /**
     * The season number is sent under the capitalised key Season.
     */
    @GET("/")
    fun getSeasonDetailsById(
        @Query("apikey") apiKey: String,
        @Query("i") imdbId: String,
        @Query("Season") season: Int
    ): Call<OmdbSeasonDetailsResponse>

    @GET("/")
    fun getSeasonDetailsByTitle(
        @Query("apikey") apiKey: String,
        @Query("t") title: String,
        @Query("Season") season: Int,
        @Query("type") mediaType: String = "series",
        @Query("y") year: String? = null
    ): Call<OmdbSeasonDetailsResponse>
}
