/*
 * Declares two form-encoded POST calls that Retrofit turns into HTTP requests with browser-like,
 * AJAX-style headers. One sends free-text query and parses the JSON reply into a list of search
 * results. The other sends a subtitle id, language and page path and parses the reply into an info
 * object that carries a download token. Both paths are resolved against the Retrofit base URL.
 */
package nl.weldatec.subtitles.indexsubtitle;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IndexSubtitleAPI {

    @FormUrlEncoded
    @Headers({
            "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:150.0) Gecko/20100101 Firefox/150.0",
            "Accept: application/json, text/javascript, */*; q=0.01",
            "Referer: https://indexsubtitle.cc",
            "X-Requested-With: XMLHttpRequest"
    })
    @POST("search")
    Call<List<IndexSubtitleSearchResult>> search(
            @Field("query") String query
    );

    @FormUrlEncoded
    @Headers({
            "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:150.0) Gecko/20100101 Firefox/150.0",
            "Accept: application/json, text/javascript, */*; q=0.01",
            "Referer: https://indexsubtitle.cc",
            "X-Requested-With: XMLHttpRequest"
    })
    @POST("subtitlesInfo")
    Call<IndexSubtitleInfoResponse> getSubtitleInfo(
            @Field("id") String key,
            @Field("lang") String lang,
            @Field("url") String url
    );
}
