/*
 * Declares the Retrofit calls to the subtitle service: a search by query parameters, a login that
 * posts a request body, and a lookup of user API data with an authorization header. Each method
 * returns a Call that runs only when executed or enqueued.
 */
package nl.weldatec.subtitles.subdl;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubDlAPI {
    @GET("subtitles")
    @Headers({"Content-Type:application/json"})
    Call<SubDlResponse> search(@Query("api_key") String api_key, @Query("film_name") String film_name, @Query("languages") String languages, @Query("imdb_id") String imdb_id, @Query("season_number") String season_number, @Query("episode_number") String episode_number, @Query("year") String year, @Query("subs_per_page") int subs_per_page, @Query("tmdb_id") Integer tmdb_id, @Query("page") Integer page);

    @Headers({
            "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:150.0) Gecko/20100101 Firefox/150.0",
            "Accept: application/json, text/plain, */*",
            "Content-Type: application/json"
    })
    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest body);

    @GET("user/userApi")
    Call<UserApiResponse> getUserApi(@Header("authorization") String authorization);
}
