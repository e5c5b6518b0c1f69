/*
 * Retrofit declaration of a GET that looks up titles by free-text query, type, feature id, IMDb or
 * TMDB id and year; a null argument drops that parameter from the URL.
 */
package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.Features200Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeaturesApi {
    @GET("features")
    Call<Features200Response> features (
            @Query("query")
            String query,
            @Query("type")
            String type,
            @Query("feature_id")
            Integer featureId,
            @Query("imdb_id")
            String imdbId,
            @Query("tmdb_id")
            String tmdbId,
            @Query("year")
            Integer year
    );
}
