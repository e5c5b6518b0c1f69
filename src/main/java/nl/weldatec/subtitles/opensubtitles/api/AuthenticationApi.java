/*
 * Retrofit declarations for the session endpoints: login posts a JSON username and password body
 * and yields a token-bearing response, and logout sends a bodiless DELETE.
 */
package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.Login200Response;
import nl.weldatec.subtitles.opensubtitles.model.LoginRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthenticationApi {
    @POST("login")
    @Headers({
        "Content-Type:application/json"
    })
    Call<Login200Response> login (
        @Header("Content-Type")
        String contentType, @Body LoginRequest body
    );

    @DELETE("logout")
    Call<Object> logout ();
}
