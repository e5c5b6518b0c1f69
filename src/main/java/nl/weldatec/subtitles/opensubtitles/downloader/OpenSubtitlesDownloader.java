/*
 * Searches for and downloads subtitles from OpenSubtitles.com through Retrofit services that share
 * one ApiClient. getSubtitles and getSubtitlesByHash hand a page-fetching function to
 * convertResponse, which reads page 1, optionally page 2, and turns each result into a SubtitleDto
 * keyed by its first file id. downloadSubtitle posts that file id, maps a missing body to a limit
 * or unreachable exception, and fetches the returned link through UrlUtil. login stores the token
 * on the shared client and then recreates the download and info services, so getUserInfo works
 * only after login has run.
 */
package nl.weldatec.subtitles.opensubtitles.downloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;
import nl.weldatec.subtitles.core.domain.enums.VideoType;
import nl.weldatec.subtitles.core.util.Function;
import nl.weldatec.subtitles.core.util.Logger;
import nl.weldatec.subtitles.core.util.UrlUtil;
import nl.weldatec.subtitles.opensubtitles.ApiClient;
import nl.weldatec.subtitles.opensubtitles.api.AuthenticationApi;
import nl.weldatec.subtitles.opensubtitles.api.DownloadApi;
import nl.weldatec.subtitles.opensubtitles.api.InfosApi;
import nl.weldatec.subtitles.opensubtitles.api.SubtitlesApi;
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesLimitReachedException;
import nl.weldatec.subtitles.opensubtitles.exception.OpenSubtitlesUnreachableException;
import nl.weldatec.subtitles.opensubtitles.model.Download200Response;
import nl.weldatec.subtitles.opensubtitles.model.DownloadRequest;
import nl.weldatec.subtitles.opensubtitles.model.Login200Response;
import nl.weldatec.subtitles.opensubtitles.model.LoginRequest;
import nl.weldatec.subtitles.opensubtitles.model.Subtitle;
import nl.weldatec.subtitles.opensubtitles.model.SubtitleAttributesFilesInner;
import nl.weldatec.subtitles.opensubtitles.model.SubtitleResponse;
import nl.weldatec.subtitles.opensubtitles.model.Userinfo200Response;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class OpenSubtitlesDownloader implements SubtitleDownloader {
    public static final String PROVIDER = "OpenSubtitles.com";
    /**
     * Holds the single provider key and its display name; it is filled in the constructor and
     * returned by getSupportedProviders.
     */
    private final Map<String, String> provider;
    private final ApiClient apiClient;
    private final AuthenticationApi authService;
    private final SubtitlesApi subtitlesApi;
    private DownloadApi downloadApi;
    /**
     * Set only by login, from whether a token came back; downloadSubtitle uses it to choose the
     * daily limit quoted in its 406 message.
     */
    private boolean loginSuccess;
    private final UrlUtil urlUtil;
    private final Logger logger;
    /**
     * Stays null until login assigns it, which is why getUserInfo depends on a prior login call.
     */
    private InfosApi infosApi;

    /**
     * downloadApi is created here so that downloads work before any login; login later replaces it
     * with a service created after the token is set.
     */
    public OpenSubtitlesDownloader(final UrlUtil urlUtil, final Logger logger) {
        this.provider = new HashMap<>();
        this.apiClient = new ApiClient(new String[]{"Api-Key", "Bearer"});
        this.authService = this.apiClient.createService(AuthenticationApi.class);
        this.subtitlesApi = this.apiClient.createService(SubtitlesApi.class);
        this.urlUtil = urlUtil;
        this.logger = logger;
        this.provider.put("OPEN_SUBTITLES_COM", "OpenSubtitles.com");
        this.apiClient.setApiKey("YOUR_API_KEY");
        this.downloadApi = this.apiClient.createService(DownloadApi.class);
    }

    /**
     * A null first response is retried once, and a second null throws
     * OpenSubtitlesUnreachableException. If total pages minus the current page is positive, only
     * page 2 is added, so at most two pages are read: for 5 total pages on page 1 the difference
     * is 4, yet only page 2 is appended. A response without a body is classified by its error
     * body: any text containing 503 means the service is down, and anything else raises an
     * IOException.
     */
    private List<SubtitleDto> convertResponse(final VideoDto videoDto, final Function<Integer, Response<SubtitleResponse>> responseFunction) throws IOException {
        int page = 1;
        Response<SubtitleResponse> response = responseFunction.apply(page);
        if (response == null) {
            response = responseFunction.apply(page);
        }
        if (response == null) {
            this.logger.info("OpenSubtitles - failed, response is null");
            throw new OpenSubtitlesUnreachableException("No results while fetching subtitles from OpenSubtitles.com");
        }
        if (response.body() != null) {
            List<SubtitleDto> subtitles = this.convertSubtitles(videoDto, response.body().getData());
            //if there's more than 1 page, fetch second page
            int totalPages = response.body().getTotalPages()
                    .subtract(response.body().getPage())
                    .intValue();
            if (totalPages > 0) {
                // If the second page fails or is empty, it is ignored and the first page's results
                // are still returned.
                Response<SubtitleResponse> response2 = responseFunction.apply(2);
                if (response2 != null && response2.body() != null) {
                    subtitles.addAll(convertSubtitles(videoDto, response2.body().getData()));
                }
            }
            return subtitles;
        }
        // The try-with-resources closes the error body after it is read; a missing error body is
        // logged as the text null.
        try (final ResponseBody errorBody = response.errorBody()) {
            String body = errorBody != null ? errorBody.string() : "null";
            this.logger.info("OpenSubtitles - failed, error body: " + body + ", status = " + response.code());
            if (body.contains("503")) {
                throw new OpenSubtitlesUnreachableException("OpenSubtitles.com is temporarily down");
            }
            throw new IOException("Could not fetch Subtitles from OpenSubtitles.com");
        }
    }

    /**
     * Produces one SubtitleDto per search result from that result's first file only, because the
     * break leaves the inner loop after one pass; a result with no files yields nothing. The file
     * id becomes the DTO id, which downloadSubtitle parses back to an integer.
     */
    private List<SubtitleDto> convertSubtitles(final VideoDto videoDto, final Set<Subtitle> data) {
        final List<SubtitleDto> subtitles = new ArrayList<>();
        for (final Subtitle subtitle : data) {
            for (final SubtitleAttributesFilesInner file : subtitle.getAttributes().getFiles()) {
                subtitles.add(new SubtitleDto(file.getFileId().toString(), videoDto, subtitle.getAttributes().getRelease(), subtitle.getId(), mapLanguage(subtitle.getAttributes().getLanguage())));
                break;
            }
        }
        return subtitles;
    }

    /**
     * Searches by the video name with the strongest identifier available: a non-blank IMDb id,
     * otherwise a TMDB id routed to the movie or TV parameter by video type, otherwise a year for
     * movies only. If that search gives no response, no body or empty data, it is repeated with
     * the video's search query plus only the language and page filters.
     */
    private Response<SubtitleResponse> fetchResponse(final String languages, final VideoDto videoDTO, final int page) throws IOException {
        final LocalVideo video = videoDTO.getLocalVideo();
        final String name = video.getName();
        Integer year = null;
        Integer movieTmdbId = null;
        Integer tvTmdbId = null;
        String imdbId = null;
        if (StringUtils.isNotBlank(video.getImdbId())) {
            imdbId = video.getImdbId();
        } else {
            if (video.getTmdbId() != null) {
                if (video.getType() == VideoType.MOVIE) {
                    movieTmdbId = video.getTmdbId();
                } else if (video.getType() == VideoType.TV) {
                    tvTmdbId = video.getTmdbId();
                }
            } else if (video.getType() == VideoType.MOVIE && StringUtils.isNotBlank(video.getYear())) {
                // A non-numeric year makes parseInt throw NumberFormatException out of the search.
                year = Integer.parseInt(video.getYear());
            }
        }
        final Call<SubtitleResponse> call = this.subtitlesApi.subtitles(name, languages, null,
                StringUtils.isNotBlank(video.getSeasonNumber()) ? Integer.valueOf(video.getSeasonNumber()) : (Integer) null,
                StringUtils.isNotBlank(video.getEpisodeNumber()) ? Integer.valueOf(video.getEpisodeNumber()) : (Integer) null,
                year, page, movieTmdbId, tvTmdbId, imdbId);
        final Response<SubtitleResponse> execute = call.execute();
        if (execute == null || execute.body() == null || execute.body().getData().isEmpty()) {
            return this.subtitlesApi.subtitles(video.getSearchQuery(), languages, null, null, null, null,
                    page, null, null, null).execute();
        }
        return execute;
    }

    /**
     * Retrofit returns a null body for an unsuccessful status, and any exception is also logged
     * and turned into null, so loginToOS treats both failures the same way.
     */
    private Login200Response getLogin(final String user, final String pass) {
        try {
            return authService
                    .login("application/json", new LoginRequest().username(user).password(pass))
                    .execute().body();
        } catch (Exception e) {
            logger.error("Could not login to OS", e);
            return null;
        }
    }

    /**
     * The codes pb and zh are mapped to Brazilian Portuguese and simplified Chinese before the
     * generic SubtitleLanguage.fromString lookup.
     */
    private SubtitleLanguage mapLanguage(String language) {
        if (StringUtils.equals(language, "pb")) {
            return SubtitleLanguage.PORTUGUESE_BRAZILIAN;
        }
        if (StringUtils.equals(language, "zh")) {
            return SubtitleLanguage.CHINESE_SIMPLIFIED;
        }
        return SubtitleLanguage.fromString(language);
    }


    @Override
    public List<DownloadResult> downloadSubtitle(final SubtitleDto subtitleDto) throws IOException {
        final Response execute = this.downloadApi.download(new DownloadRequest().fileId(Integer.parseInt(subtitleDto.getId()))).execute();
        if (execute == null) {
            this.logger.info("OS: Execute is null for url: " + subtitleDto.getUrl());
            throw new OpenSubtitlesUnreachableException("Did not get a response from OpenSubtitles.com, try again later");
        } else {
            if (execute.body() == null) {
                // A 406 without a body is treated as the daily quota; the message quotes 20
                // downloads when logged in and 5 otherwise, and the exception carries the login
                // flag.
                if (execute.code() == 406) {
                    logger.info("OS: Download limit reached, account logged in: " + this.loginSuccess);
                    throw new OpenSubtitlesLimitReachedException("OpenSubtitles.com only allows " + (this.loginSuccess ? 20 : 5) + " downloads per day for non-VIP users. Try another website or log-in using the settings.", this.loginSuccess);
                }
                // Other failures are classified by the error body text: containing 503 means
                // unreachable, and anything else raises a generic IOException.
                try (final ResponseBody errorBody = execute.errorBody()) {
                    String body = errorBody != null ? errorBody.string() : "null";
                    this.logger.error("OpenSubtitles - failed, error body: " + body + ", status = " + execute.code());
                    if (body.contains("503")) {
                        throw new OpenSubtitlesUnreachableException("OpenSubtitles.com is temporarily down");
                    } else {
                        throw new IOException("Could not download subtitle from OpenSubtitles.com, try again later.");
                    }
                }
            } else {
                final String link = ((Download200Response) execute.body()).getLink();
                // Downloads the returned link and returns its bytes as the single result.
                final byte[] subtitleBytes = this.urlUtil.downloadSub(link, "OpenSubtitles");
                return Collections.singletonList(new DownloadResult(subtitleBytes));
            }
        }
    }

    @Override
    public List<SubtitleDto> getSubtitles(final VideoDto videoDto, final String languages) throws IOException {
        this.logger.info("OpenSubtitles - Searching for " + videoDto.getName() + ", in language: " + languages);
        return this.convertResponse(videoDto, page -> this.fetchResponse(languages, videoDto, page));
    }

    @Override
    public List<SubtitleDto> getSubtitlesByHash(final String hash, final String languages) throws IOException {
        return this.convertResponse(new VideoDto(null, hash, "", this.getType()), (page) ->
                OpenSubtitlesDownloader.this.subtitlesApi
                        .subtitles(null, languages, hash, null, null, null, page, null, null, null)
                        .execute());
    }

    @Override
    public Map<String, String> getSupportedLanguages() {
        final Map<String, String> map = new HashMap<>();
        for (final SubtitleLanguage language : SubtitleLanguage.values()) {
            map.put(language.getLanguage(), language.name());
        }
        return map;
    }

    @Override
    public Map<String, String> getSupportedProviders() {
        return this.provider;
    }

    @Override
    public Provider getType() {
        return Provider.OPENSUBTITLESCOM;
    }

    /**
     * Returns the raw Retrofit response so that callers can inspect both the status and the body.
     */
    public Response<Userinfo200Response> getUserInfo() throws IOException {
        return infosApi.userinfo().execute();
    }

    @Override
    public List<VideoDto> getVideos(final LocalVideo localVideo, final String languages) {
        return Collections.singletonList(new VideoDto(localVideo, localVideo.getSearchQuery(), "", this.getType()));
    }

    public boolean isLoggedIn() {
        return this.loginSuccess;
    }

    /**
     * The token is stored on the client even when null, and loginSuccess reflects only whether a
     * token was returned; the services are recreated after the token is set.
     */
    public boolean login(final String user, final String pass) {
        final String token = this.loginToOS(user, pass);
        this.apiClient.setBearerToken(token);
        this.loginSuccess = token != null;
        this.downloadApi = this.apiClient.createService(DownloadApi.class);
        this.infosApi = this.apiClient.createService(InfosApi.class);
        return this.loginSuccess;
    }

    /**
     * Calls getLogin a second time when the first call yields null, then returns the token or
     * null; no exception escapes this method.
     */
    public String loginToOS(final String user, final String pass) {
        try {
            Login200Response login = getLogin(user, pass);
            if (login == null) {
                login = getLogin(user, pass);
            }
            if (login != null) {
                return login.getToken();
            }
            return null;
        } catch (Exception e) {
            logger.error("Could not login to opensubtitles.com", e);
            return null;
        }
    }
}
