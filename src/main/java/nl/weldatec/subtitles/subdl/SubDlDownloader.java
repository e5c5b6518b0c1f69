/*
 * Searches the SubDl service for subtitles, then downloads and unpacks them, acting as one
 * SubtitleDownloader. getVideos resolves a local video to candidate VideoDtos. getSubtitles turns
 * a VideoDto into filtered SubtitleDtos from at most two result pages. downloadSubtitle fetches
 * one SubtitleDto's file and unpacks it as zip, then rar, then plain subtitle text. Every request
 * draws its API key from a SubDlApiKeyManager and marks the key after a failure. The
 * failedDownloads set links the two steps: a URL that could not be unpacked is dropped from later
 * searches.
 */
package nl.weldatec.subtitles.subdl;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;
import nl.weldatec.subtitles.core.service.StringCompareService;
import nl.weldatec.subtitles.core.util.Logger;
import nl.weldatec.subtitles.core.util.UrlUtil;
import nl.weldatec.subtitles.core.util.ZipUtility;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SubDlDownloader implements SubtitleDownloader {

    public static final String PROVIDER = "SubDl.com";
    /**
     * Similarity score a release name must exceed against the local video's full name in
     * checkComparison. It applies only when the video has an episode number.
     */
    private final double MINIMAL_COMPARISION = 0.4;
    /**
     * Host prepended to relative subtitle URLs in downloadSubtitle. The api.subdl-dl.baseUrl
     * system property overrides it, read once per instance.
     */
    private final String SUB_DL_DOWNLOAD_URL = System.getProperty("api.subdl-dl.baseUrl", "https://dl.subdl.com");
    /**
     * Holds the single SUBDL entry and is returned as is by getSupportedProviders.
     */
    private final Map<String, String> provider = new HashMap<>();
    private final UrlUtil urlUtil;
    private final ZipUtility zipUtility;
    /**
     * URLs whose download gave neither an archive nor subtitle text. shouldAdd excludes them from
     * every later search by this instance, and no method of this class removes them.
     */
    private final Set<String> failedDownloads = new HashSet<>();

    private final SubDlAPI subDlAPI;
    /**
     * Client for the login host, used only by login.
     */
    private final SubDlAPI subDlLoginAPI;
    /**
     * Client used only by getUserInfo, with a bearer token obtained from login.
     */
    private final SubDlAPI subDlOldAPI;
    private final Logger logger;
    private final SubDlApiKeyManager apiKeyManager;
    /**
     * Pause before requesting the second search page in innerGetSubtitles.
     */
    private final long sleepBetweenPagesMs;

    /**
     * Shared instance created lazily by getInstance.
     */
    private static SubDlDownloader instance;

    /**
     * Builds the three Retrofit clients from base URLs that system properties can override, so
     * those properties must be set before construction. apiKeys seeds a new SubDlApiKeyManager
     * owned by this instance.
     */
    public SubDlDownloader(UrlUtil urlUtil, ZipUtility zipUtility, List<String> apiKeys, SubDlServiceCreator creator, Logger logger, long sleepBetweenPagesMs) {
        this.urlUtil = urlUtil;
        this.zipUtility = zipUtility;
        this.logger = logger;
        this.sleepBetweenPagesMs = sleepBetweenPagesMs;
        this.apiKeyManager = new SubDlApiKeyManager(apiKeys);
        this.subDlAPI = creator.createAPI(System.getProperty("api.subdl.baseUrl", "https://api.subdl.com/api/v1/"));
        this.subDlLoginAPI = creator.createAPI(System.getProperty("api.subdl-login.baseUrl", "https://api3.subdl.com/"));
        this.subDlOldAPI = creator.createAPI(System.getProperty("api.subdl-user.baseUrl", "https://apiold.subdl.com"));
        provider.put("SUBDL", PROVIDER);
        logger.info("SubDlDownloader initialized");
    }

    /**
     * Passes every subtitle when the video has no episode number. Otherwise the release name must
     * score above MINIMAL_COMPARISION against the local full name, so a score of exactly 0.4 is
     * rejected.
     */
    private boolean checkComparison(VideoDto requestVideoDtoList, String name) {
        return StringUtils.isBlank(requestVideoDtoList.getLocalVideo().getEpisodeNumber()) || StringCompareService.compareString(name, requestVideoDtoList.getLocalVideo().getFullName()) > MINIMAL_COMPARISION;
    }

    /**
     * Walks every entry of an in-memory rar archive and appends each file to downloadResults under
     * its name without extension; for example, sub.srt becomes sub. An entry whose extension
     * contains rar is unpacked recursively into the same list instead of being added. Bytes that
     * are not a rar archive make this throw, and downloadSubtitle catches that.
     */
    private static void extractRar(byte[] zipBytes, List<DownloadResult> downloadResults) throws RarException, IOException {
        Archive archive = new Archive(new ByteArrayInputStream(zipBytes));
        while (true) {
            FileHeader entry = archive.nextFileHeader();
            if (entry == null) break;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                archive.extractFile(entry, outputStream);
                byte[] file = outputStream.toByteArray();
                if (StringUtils.contains(FilenameUtils.getExtension(entry.getFileName()), "rar")) {
                    extractRar(file, downloadResults);
                } else {
                    downloadResults.add(new DownloadResult(file, FilenameUtils.removeExtension(entry.getFileName())));
                }
            }
        }
    }

    /**
     * Trims and lower-cases each comma-separated code and keeps those SubDlLanguage accepts,
     * joined again with commas; " EN, fr " gives "en,fr" if both codes are valid. Blank input, or
     * input with no valid code, gives null, which innerGetSubtitles passes to the search as is.
     */
    private String filterValidLanguages(String languages) {
        if (StringUtils.isBlank(languages)) return null;
        final String subDlValidLanguages = Arrays.stream(languages.split(","))
                .map(String::trim)
                .map(String::toLowerCase)
                .filter(SubDlLanguage::isValid)
                .collect(Collectors.joining(","));
        if (subDlValidLanguages.isEmpty()) return null;
        return subDlValidLanguages;
    }


    /**
     * Lazily creates one shared instance. Later calls return it and ignore their arguments.
     */
    public static SubDlDownloader getInstance(UrlUtil urlUtil, ZipUtility zipUtility, List<String> apiKeys, SubDlServiceCreator creator, Logger logger, long sleepBetweenPagesMs) {
        if (instance == null) {
            instance = new SubDlDownloader(urlUtil, zipUtility, apiKeys, creator, logger, sleepBetweenPagesMs);
        }
        return instance;
    }

    private OkHttpClient getLoggingClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = request.url().toString();
                    logger.info("[Retrofit] Request URL: " + url);
                    return chain.proceed(request);
                })
                .build();
    }

    /**
     * Collects subtitles for one video from up to two search pages, keeping one API key until a
     * request fails. If a page has no subtitles but does carry results, it makes one retry through
     * retryWithBestMatchingResult, and isRetry prevents a second. A failed request marks the key,
     * takes another and repeats the same page. With no key left it returns an empty list,
     * discarding pages already collected.
     */
    private List<SubtitleDto> innerGetSubtitles(VideoDto video, String languages, boolean isRetry) throws IOException {
        List<SubtitleDto> allSubtitles = new ArrayList<>();
        logger.info("innerGetSubtitles called for: " + video.getName() + ", languages: " + languages);
        String apiKey = apiKeyManager.getRandomValidApiKey();
        if (apiKey == null) {
            logger.error("No valid API key available for getSubtitles");
            return Collections.emptyList();
        }
        int page = 1;
        int totalPages = 1;
        do {
            logger.info("Requesting subtitles page " + page + " for video: " + video.getName());
            // Name and year are null here, so the search rests on the IMDb, TMDB, season and
            // episode values.
            Call<SubDlResponse> call = subDlAPI.search(
                    apiKey,
                    null,
                    languages,
                    StringUtils.defaultIfEmpty(video.getLocalVideo().getImdbId(), null),
                    StringUtils.defaultIfEmpty(video.getLocalVideo().getSeasonNumber(), null),
                    StringUtils.defaultIfEmpty(video.getLocalVideo().getEpisodeNumber(), null),
                    null,
                    150,
                    video.getLocalVideo().getTmdbId(),
                    page
            );
            try {
                Response<SubDlResponse> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    SubDlResponse searchResponse = response.body();
                    // An empty page ends the loop, so later pages are not requested even when
                    // totalPages is larger.
                    if (searchResponse.getSubtitles() == null || searchResponse.getSubtitles().isEmpty()) {
                        logger.info("No subtitles found on page " + page);
                        // If no subtitles, but results, try again with best matching result's IMDB id
                        if (!isRetry && searchResponse.getResults() != null && !searchResponse.getResults().isEmpty()) {
                            logger.info("No subtitles but results found, retrying with best matching result");
                            return retryWithBestMatchingResult(video, languages, searchResponse.getResults());
                        }
                        break; // No more subtitles
                    }
                    logger.info("Found " + searchResponse.getSubtitles().size() + " subtitles on page " + page);
                    // After mapping, shouldAdd drops releases that fail checkComparison or whose
                    // URL is in failedDownloads.
                    allSubtitles.addAll(searchResponse.getSubtitles().stream()
                            .filter(s -> {
                                // With season "2" and episode "5", a subtitle with season 2 and no
                                // episode is kept, season 3 is dropped, and one with no season
                                // passes. The episode is checked only when the season is numeric,
                                // and a non-numeric season keeps every subtitle.
                                if (NumberUtils.isDigits(video.getLocalVideo().getSeasonNumber())) {
                                    boolean item = (s.getSeason() == null
                                            || s.getSeason().equals(NumberUtils.createInteger(video.getLocalVideo().getSeasonNumber())));

                                    if (NumberUtils.isDigits(video.getLocalVideo().getEpisodeNumber())) {
                                        item = item && (s.getEpisode() == null
                                                || s.getEpisode().equals(NumberUtils.createInteger(video.getLocalVideo().getEpisodeNumber())));
                                    }
                                    return item;
                                }
                                return true;
                            })
                            .map(sub -> new SubtitleDto(
                                    null,
                                    video,
                                    sub.getRelease_name(),
                                    sub.getUrl(),
                                    SubtitleLanguage.fromString(sub.getLanguage())
                            ))
                            .filter(this::shouldAdd)
                            .collect(Collectors.toList()));
                    // Pagination info may be present
                    totalPages = searchResponse.getTotalPages() != null ? searchResponse.getTotalPages() : 1;
                    // The next page follows the server's current page when given, otherwise the
                    // local counter. With currentPage 1 and totalPages 5, page becomes 2 and is
                    // fetched after a sleep; page 3 then fails the two-page limit.
                    page = searchResponse.getCurrentPage() != null ? searchResponse.getCurrentPage() + 1 : page + 1;
                    try {
                        // Pause before requesting the next page
                        if (page <= totalPages && page <= 2) {
                            Thread.sleep(sleepBetweenPagesMs);
                        }
                    } catch (InterruptedException e) {
                        logger.error("Sleep interrupted during pagination: " + e.getMessage(), e);
                        // Restores the interrupt flag so callers can still see it. The loop then
                        // continues without the pause.
                        Thread.currentThread().interrupt();
                    }
                } else {
                    logger.error("SubDl subtitle search failed, code: " + response.code());
                    // page is unchanged here, so the same page is requested again with the new
                    // key.
                    apiKeyManager.markAndWait(apiKey);
                    apiKey = apiKeyManager.getRandomValidApiKey();
                    if (apiKey == null) {
                        logger.error("No valid API key available for getSubtitles after retry");
                        return Collections.emptyList();
                    }
                }
            } catch (IOException e) {
                // Network errors are handled like an unsuccessful response: mark the key, switch
                // keys and repeat the page.
                logger.error("Error executing SubDl subtitle search: " + e.getMessage(), e);
                apiKeyManager.markAndWait(apiKey);
                apiKey = apiKeyManager.getRandomValidApiKey();
                if (apiKey == null) {
                    logger.error("No valid API key available for getSubtitles after retry");
                    return Collections.emptyList();
                }
            }
        } while (page <= totalPages && page <= 2); // Limit to 2 pages
        logger.info("Returning total subtitles: " + allSubtitles.size());
        return allSubtitles;
    }

    // Helper to retry with best matching result's IMDB id
    private List<SubtitleDto> retryWithBestMatchingResult(VideoDto video, String languages, List<Result> results) throws IOException {
        logger.info("retryWithBestMatchingResult called for: " + video.getName());
        // Picks the result whose name scores highest against the local video name.
        Result best = results.stream()
                .max(Comparator.comparingDouble(r -> StringCompareService.compareString(r.getName(), video.getLocalVideo().getName())))
                .orElse(null);
        // A best match without an IMDb id ends the search with no subtitles.
        if (best != null && best.getImdb_id() != null) {
            logger.info("Best matching result: " + best.getName() + ", imdb_id: " + best.getImdb_id());
            return innerGetSubtitles(updateVideoDtoWithIMDBId(video, best.getImdb_id()), languages, true);
        }
        logger.info("No suitable best match found for retry");
        return Collections.emptyList();
    }

    private boolean shouldAdd(SubtitleDto subtitleDetailsDto) {
        return checkComparison(subtitleDetailsDto.getVideo(), subtitleDetailsDto.getVersion()) &&
                !failedDownloads.contains(subtitleDetailsDto.getUrl());
    }

    // Helper to update VideoDto with new IMDB id
    private static VideoDto updateVideoDtoWithIMDBId(VideoDto video, String newImdbId) {
        // Copies every local field except the IMDb id into new objects, so the caller's VideoDto
        // is not modified.
        LocalVideo oldLocal = video.getLocalVideo();
        LocalVideo updatedLocal = new LocalVideo(
                oldLocal.getType(),
                oldLocal.getName(),
                oldLocal.getVersion(),
                oldLocal.getSeasonNumber(),
                oldLocal.getEpisodeNumber(),
                oldLocal.getYear(),
                oldLocal.getSearchQuery(),
                oldLocal.getTmdbId(),
                newImdbId
        );
        return new VideoDto(updatedLocal, video.getName(), video.getId(), video.getProvider());
    }

    /**
     * Retries the download until it succeeds or the key manager has no valid key. The bytes are
     * tried as zip, then rar, and finally accepted as is when the text contains the --> arrow of
     * SRT timing lines, named after the subtitle's version. Anything else records the URL in
     * failedDownloads and returns an empty list. An empty download also returns an empty list but
     * is not recorded.
     */
    @Override
    public synchronized List<DownloadResult> downloadSubtitle(SubtitleDto subtitleDetailsDto) throws IOException {
        logger.info("downloadSubtitle called for: " + subtitleDetailsDto.getUrl());
        boolean downloaded = false;
        byte[] subtitle = null;
        String link = null;
        while(!downloaded) {
            String apiKey = apiKeyManager.getRandomValidApiKey();
            if (apiKey == null) {
                logger.error("No valid API key available for downloadSubtitle");
                return Collections.emptyList();
            }
            // A relative URL such as /abc.zip gets the download host prepended. A URL already
            // starting with that host is kept unchanged.
            link = subtitleDetailsDto.getUrl().startsWith(SUB_DL_DOWNLOAD_URL) ? subtitleDetailsDto.getUrl() : SUB_DL_DOWNLOAD_URL + subtitleDetailsDto.getUrl();
            try {
                subtitle = urlUtil.downloadSub(link, "");
                downloaded = true;
            } catch (Exception e) {
                logger.error("Error downloading subtitle: " + link + ", error: " + e.getMessage(), e);
                // Only the key drawn for this attempt is marked; a new key is drawn at the top of
                // the loop.
                apiKeyManager.markAndWait(apiKey);
            }
        }
        if (subtitle.length == 0) {
            logger.info("Downloaded subtitle is empty for url: " + link);
            return Collections.emptyList();
        }
        List<DownloadResult> downloadResults = zipUtility.unzip(subtitle);
        if (downloadResults.isEmpty()) {
            List<DownloadResult> resultList = new ArrayList<>();
            try {
                extractRar(subtitle, resultList);
            } catch (Exception e) {
                logger.error("Could not unrar file: " + subtitleDetailsDto.getUrl() + ", error: " + e.getMessage(), e);
            }
            if (resultList.isEmpty()) {
                String subtFile = new String(subtitle);
                if (subtFile.contains("-->")) {
                    resultList.add(new DownloadResult(subtitle, subtitleDetailsDto.getVersion()));
                } else {
                    failedDownloads.add(subtitleDetailsDto.getUrl());
                    logger.error("Failed to download or extract subtitle: " + subtitleDetailsDto.getUrl());
                }
            }
            downloadResults = resultList;
        } else {
            logger.info("Successfully downloaded and extracted subtitle(s) for: " + subtitleDetailsDto.getUrl());
        }
        return downloadResults;
    }

    /**
     * Filters the requested languages before searching. Like downloadSubtitle and getVideos it is
     * synchronized, so requests on one instance run one at a time.
     */
    @Override
    public synchronized List<SubtitleDto> getSubtitles(VideoDto requestVideoDtoList, String languages) throws IOException {
        return innerGetSubtitles(requestVideoDtoList, filterValidLanguages(languages), false);
    }

    /**
     * Always returns an empty list.
     */
    @Override
    public List<SubtitleDto> getSubtitlesByHash(String hash, String fileName) {
        return Collections.emptyList();
    }

    /**
     * Maps each SubtitleLanguage's language string to its enum name. If two constants share a
     * language string, the later one wins.
     */
    @Override
    public Map<String, String> getSupportedLanguages() {
        Map<String, String> ret = new HashMap<>();
        for (SubtitleLanguage lang : SubtitleLanguage.values()) {
            ret.put(lang.getLanguage(), lang.name());
        }
        return ret;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that modifies it changes later
     * results.
     */
    @Override
    public Map<String, String> getSupportedProviders() {
        return provider;
    }

    @Override
    public Provider getType() {
        return Provider.SUBDL;
    }
    /**
     * Logs in, then calls the user endpoint with the returned token as a bearer header. Returns
     * null when login fails or gives no token. A non-successful user response yields a null body
     * from Retrofit. IO errors are logged and rethrown.
     */
    public UserApiResponse getUserInfo(String email, String password) throws IOException {
        logger.info("getUserInfo called for email: " + email);
        LoginResponse loginResponse = login(email, password);
        if (loginResponse == null || loginResponse.getToken() == null) {
            logger.error("Cannot get user info, login failed or token missing for email: " + email);
            return null;
        }
        String authHeader = "Bearer " + loginResponse.getToken();
        Call<UserApiResponse> call = subDlOldAPI.getUserApi(authHeader);
        try {
            Response<UserApiResponse> response = call.execute();
            logger.info("User info fetched for email: " + email);
            return response.body();
        } catch (IOException e) {
            logger.error("Error fetching user info for email: " + email + ", error: " + e.getMessage(), e);
            throw e;
        }
    }
    /**
     * When the video has an IMDb or TMDB id, the search is skipped and one VideoDto named by the
     * search query is returned. Without ids, it searches the first page by name, season, episode
     * and year, and maps each result to a VideoDto named "Name (Year)" that carries the result's
     * IMDb id. A key is drawn before the id check, so with no valid key even a video with ids gets
     * an empty list. A failed search marks the key and loops.
     */
    @Override
    public synchronized List<VideoDto> getVideos(LocalVideo video, String languages) throws IOException {
        logger.info("getVideos called for: " + video.getName());
        while (true) {
            String apiKey = apiKeyManager.getRandomValidApiKey();
            if (apiKey == null) {
                logger.error("No valid API key available for getVideos");
                return Collections.emptyList();
            }
            boolean hasId = video.getImdbId() != null || video.getTmdbId() != null;
            if (hasId) {
                break;
            }
            logger.info("Searching SubDl by name: " + video.getName());
            Call<SubDlResponse> call = subDlAPI.search(
                    apiKey,
                    video.getName(),
                    null,
                    null,
                    StringUtils.defaultIfEmpty(video.getSeasonNumber(), null),
                    StringUtils.defaultIfEmpty(video.getEpisodeNumber(), null),
                    StringUtils.defaultIfEmpty(video.getYear(), null),
                    10,
                    null,
                    1
            );

            try {
                Response<SubDlResponse> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    SubDlResponse searchResponse = response.body();
                    logger.info("Found " + (searchResponse.getResults() != null ? searchResponse.getResults().size() : 0) + " results from SubDl");
                    // A successful response without results returns an empty list rather than
                    // retrying.
                    if (searchResponse.getResults() == null) {
                        return Collections.emptyList();
                    }
                    return searchResponse.getResults().stream()
                            .map(result -> {
                                        final LocalVideo localVideo = new LocalVideo(video.getType(), video.getName(), video.getVersion(), video.getSeasonNumber(),
                                                video.getEpisodeNumber(), video.getYear(), video.getSearchQuery(), video.getTmdbId(), result.getImdb_id());

                                        return new VideoDto(localVideo, result.getName() + " (" + result.getYear() + ")", result.getImdb_id(), Provider.SUBDL);
                                    }
                            )
                            .collect(Collectors.toList());
                } else {
                    logger.error("SubDl search failed, code: " + response.code());
                    apiKeyManager.markAndWait(apiKey);
                }
            } catch (IOException e) {
                logger.error("Error executing SubDl search: " + e.getMessage(), e);
                apiKeyManager.markAndWait(apiKey);
            }
        }
        logger.info("Returning single VideoDto for: " + video.getSearchQuery());
        return Collections.singletonList(new VideoDto(video, video.getSearchQuery(), "", getType()));
    }

    /**
     * Returns the body whatever its status, so callers must check the status or token themselves.
     * The result is null when the response has no body. IO errors are logged and rethrown.
     */
    public LoginResponse login(String email, String password) throws IOException {
        logger.info("login called for email: " + email);
        LoginRequest loginRequest = new LoginRequest(email, password);
        Call<LoginResponse> call = subDlLoginAPI.login(loginRequest);
        try {
            Response<LoginResponse> response = call.execute();
            LoginResponse loginResponse = response.body();
            if (loginResponse != null && loginResponse.isStatus()) {
                logger.info("Login successful for email: " + email);
            } else {
                logger.error("Login failed for email: " + email);
            }
            return loginResponse;
        } catch (IOException e) {
            logger.error("Login error for email: " + email + ", error: " + e.getMessage(), e);
            throw e;
        }
    }
}
