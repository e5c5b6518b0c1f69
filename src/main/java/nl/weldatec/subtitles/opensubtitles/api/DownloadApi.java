package nl.weldatec.subtitles.opensubtitles.api;

import nl.weldatec.subtitles.opensubtitles.model.Download200Response;
import nl.weldatec.subtitles.opensubtitles.model.DownloadRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Asks for a temporary download link of one subtitle file; counts against the daily quota.
 */
public interface DownloadApi {
    @POST("download")
    @Headers({
        "Content-Type:application/json"
    })
    Call<Download200Response> download (
        @Body DownloadRequest body
    );
}
