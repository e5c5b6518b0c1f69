/*
 * Retrofit declarations for three discovery listings (latest, most downloaded and popular). Each
 * is a GET filtered by the same two query parameters, languages and type, and nothing is sent
 * until the returned Call is executed.
 */
package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.Latest200Response;
import nl.weldatec.subtitles.opensubtitles.model.MostDownloaded200Response;
import nl.weldatec.subtitles.opensubtitles.model.Subtitle;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DiscoverApi {
    /**
     * Retrofit leaves out a query parameter whose argument is null, so either filter can be
     * skipped by passing null.
     */
    @GET("discover/latest")
    Call<Latest200Response> latest (
            @Query("languages")
            String languages,
            @Query("type")
            String type
    );

    @GET("discover/most_downloaded")
    Call<MostDownloaded200Response> mostDownloaded (
            @Query("languages")
            String languages,
            @Query("type")
            String type
    );

    @GET("discover/popular")
    Call<Subtitle> popular (
            @Query("languages")
            String languages,
            @Query("type")
            String type
    );
}
