package nl.weldatec.subtitle.downloader.rest;

import java.util.List;
import java.util.Map;

import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.VideoDto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit contract for the subtitle API. Every method takes the API root as an encoded path
 * value, so slashes in it stay path separators and are not escaped. Filename and hash are ordinary
 * encoded segments, so a slash inside a filename becomes %2F and stays one segment. Providers and
 * languages each go in as one query string; Retrofit leaves out a query whose value is null.
 * Nothing is sent until the returned Call is executed or enqueued. A downloaded ResponseBody holds
 * the connection open until it is read or closed.
 */
public interface RestClient {

    /**
     * Get video hashes search
     *
     * @param subDownloaderRoot root path of the API, inserted unencoded
     * @param filename          file name
     * @param providers         providers to search
     * @return (Call<List<VideoDto>>) the list of videos matched for the file name
     */
    @GET("{root}/search/{filename}")
    Call<List<VideoDto>> getVideos(@Path(value = "root", encoded = true) String subDownloaderRoot,
                                   @Path(value = "filename") String filename,
                                   @Query("providers") String providers);
    /**
     * Get the supported languages
     *
     * @param subDownloaderRoot root path of the API, inserted unencoded
     * @return (Call<Map<String, String>>) the map of supported languages
     */
    @GET("{root}/languages")
    Call<Map<String, String>> getSupportedLanguages(@Path(value = "root", encoded = true) String subDownloaderRoot);

    /**
     * Search subtitles for a video
     *
     * @param subDownloaderRoot root path of the API, inserted unencoded
     * @return (Call<List<SubtitleDto>>) the list of subtitles matched for the video
     */
    @POST("{root}/search/subtitles")
    @Headers("Content-type:application/json")
    Call<List<SubtitleDto>> getSubtitles(@Path(value = "root", encoded = true) String subDownloaderRoot,
                                         @Query("languages") String languages,
                                         @Body VideoDto videoDto);

    /**
     * Get supported subtitle providers
     *
     * @param subDownloaderRoot root path of the API, inserted unencoded
     * @return (Call<Map<String, String>>) the map of supported providers
     */
    @GET("{root}/providers")
    Call<Map<String, String>> getSupportedProviders(@Path(value = "root", encoded = true) String subDownloaderRoot);

    /**
     * Download a subtitle
     *
     * @param subDownloaderRoot root path of the API, inserted unencoded
     * @return (Call<ResponseBody>) the raw subtitle content
     */
    @POST("{root}/download")
    @Headers({
            "Content-type:application/json",
            "Accept:application/octet-stream"})
    Call<ResponseBody> downloadSubtitle(@Path(value = "root", encoded = true) String subDownloaderRoot,
                                        @Body SubtitleDto subtitleDto);

    /**
     * Get subtitles matched for a video hash and languages only
     *
     * @param subDownloaderRoot root path of the API, inserted unencoded
     * @return (Call<List<SubtitleDto>>) the list of subtitles matched for the video hash
     */
    @GET("{root}/search/subtitles/{hash}")
    @Headers("Content-type:application/json")
    Call<List<SubtitleDto>> getSubtitlesByHash(@Path(value = "root", encoded = true) String subDownloaderRoot,
                                               @Path("hash") String hash,
                                               @Query("languages") String languages);

    /**
     * IMDb title suggestions, under the base URL (api.rest.baseUrl, the IMDb suggest host), outside the API root
     *
     * @param prefix      lower-cased first character of the query
     * @param searchQuery the typed text
     * @return (Call<String>) the JSONP text imdb$query({...})
     */
    @GET("suggests/{prefix}/{searchQuery}.json")
    Call<String> getImdbResult(@Path("prefix") String prefix, @Path("searchQuery") String searchQuery);

}
