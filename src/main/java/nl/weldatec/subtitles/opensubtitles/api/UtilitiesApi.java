/*
 * Retrofit declaration of a GET that sends a file name to the guessit utility and returns its
 * parsed result.
 */
package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.Guessit200Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UtilitiesApi {
    @GET("utilities/guessit")
    Call<Guessit200Response> guessit (
            @Query("filename")
            String filename
    );
}
