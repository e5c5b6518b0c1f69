/*
 * Retrofit declarations for the TMDB calls the app makes: weekly trending lists, multi-search, and
 * movie, show and season details. Each method returns an unstarted Call that the caller executes.
 * Every request carries the API key as a query parameter.
 */
package nl.weldatec.subtitle.downloader.rest

import nl.weldatec.subtitle.downloader.model.TmdbMovieDetails
import nl.weldatec.subtitle.downloader.model.TmdbSeasonDetails
import nl.weldatec.subtitle.downloader.model.TmdbTrendingResponse
import nl.weldatec.subtitle.downloader.model.TmdbTvDetails

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TMDB v3. Paths are relative so a base URL ending in "/3/" keeps its path.
 */
interface TmdbApi {

    @GET("trending/all/week")
    fun getTrending(@Query("api_key") apiKey: String): Call<TmdbTrendingResponse>

    @GET("trending/movie/week")
    fun getTrendingMovies(@Query("api_key") apiKey: String): Call<TmdbTrendingResponse>

    @GET("trending/tv/week")
    fun getTrendingShows(@Query("api_key") apiKey: String): Call<TmdbTrendingResponse>

    /**
     * Results mix movies, shows and other kinds, which media_type tells apart.
     */
    @GET("search/multi")
    fun searchMulti(
        @Query("api_key") apiKey: String,
        @Query("query") query: String
    ): Call<TmdbTrendingResponse>

    @GET("movie/{movie_id}")
    fun getMovieDetails(
        @Path("movie_id") movieId: Int,
        @Query("api_key") apiKey: String
    ): Call<TmdbMovieDetails>

    @GET("tv/{tv_id}")
    fun getTvDetails(
        @Path("tv_id") tvId: Int,
        @Query("api_key") apiKey: String
    ): Call<TmdbTvDetails>

    /**
     * Both values fill the path, so tvId must be TMDB's numeric show id.
     */
    @GET("tv/{tv_id}/season/{season_number}")
    fun getTvSeasonDetails(
        @Path("tv_id") tvId: Int,
        @Path("season_number") seasonNumber: Int,
        @Query("api_key") apiKey: String
    ): Call<TmdbSeasonDetails>
}
