/*
 * Retrofit declaration of the subtitle search GET; the downloader calls it by title and ids, by
 * search query alone, or by movie hash, and passes null for unused filters so Retrofit omits them.
 */
package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.SubtitleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubtitlesApi {
    /**
     * The Java names differ from the wire names: movieTmdbId is sent as tmdb_id and tvTmdbId as
     * parent_tmdb_id, so a series id goes to the parent field.
     */
    @GET("subtitles")
    Call<SubtitleResponse> subtitles (
            @Query("query")
            String query,
            @Query("languages")
            String languages,
            @Query("moviehash")
            String moviehash,
            @Query("season_number")
            Integer seasonNumber,
            @Query("episode_number")
            Integer episodeNumber,
            @Query("year")
            Integer year,
            @Query("page")
            Integer page,
            @Query("tmdb_id")
            Integer movieTmdbId,
            @Query("parent_tmdb_id")
            Integer tvTmdbId,
            @Query("imdb_id")
            String imdbId
    );
}
