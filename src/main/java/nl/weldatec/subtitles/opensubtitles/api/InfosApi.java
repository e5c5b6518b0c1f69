/*
 * Retrofit declarations of three parameterless GETs that return reference data: the subtitle
 * formats, the languages, and information about the current user.
 */
package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.Formats200Response;
import nl.weldatec.subtitles.opensubtitles.model.Languages200Response;
import nl.weldatec.subtitles.opensubtitles.model.Userinfo200Response;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InfosApi {
    @GET("infos/formats")
    Call<Formats200Response> formats ();

    @GET("infos/languages")
    Call<Languages200Response> languages ();

    @GET("infos/user")
    Call<Userinfo200Response> userinfo ();
}
