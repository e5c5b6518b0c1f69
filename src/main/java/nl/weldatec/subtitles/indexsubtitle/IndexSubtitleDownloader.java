/*
 * Finds and downloads subtitles from one site in three stages. getVideos posts the local video's
 * name to the search endpoint and wraps each hit in a VideoDto. getSubtitles fetches that video's
 * page, pulls the JSON rows out of a table-initialising script, and keeps rows that pass the
 * language and title filters. downloadSubtitle trades a chosen row's path for a token, builds a
 * zip URL from it and unzips the result. The three fetch methods are synchronized on the instance,
 * and exceptions inside them end in an empty list rather than propagating.
 */
package nl.weldatec.subtitles.indexsubtitle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;
import nl.weldatec.subtitles.core.util.Logger;
import nl.weldatec.subtitles.core.util.UrlUtil;
import nl.weldatec.subtitles.core.util.ZipUtility;

import org.apache.commons.lang.StringUtils;
import org.jsoup.Jsoup;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IndexSubtitleDownloader implements SubtitleDownloader {

    /**
     * Read once per instance. Page and download URLs are built by appending to it directly, and
     * the Retrofit base gets a "/" added.
     */
    private final String BASE_URL = System.getProperty("api.indexsubtitle.baseUrl", "https://indexsubtitle.cc");
    public static final String PROVIDER = "IndexSubtitle";

    /**
     * Shared instance handed out by getInstance; once it is set, later arguments to getInstance
     * are ignored.
     */
    private static IndexSubtitleDownloader instance;
    private final UrlUtil urlUtil;
    private final ZipUtility zipUtility;
    private final Logger logger;
    private final IndexSubtitleAPI indexSubtitleAPI;

    /**
     * Returned as the live map by getSupportedProviders, so changes made by a caller alter this
     * instance's answer.
     */
    private final Map<String, String> provider = new HashMap<>();

    /**
     * Looks for the first script whose embedded data array yields at least one row. If a matching
     * script has no match, fails to parse or has only null rows, the loop moves on to the next
     * script. When nothing qualifies, or the HTML cannot be handled, the result is an empty list.
     */
    private List<IndexSubtitleData> extractDataTableData(String html) {
        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(html);
            org.jsoup.select.Elements scripts = doc.select("script");
            Gson gson = new Gson();

            for (org.jsoup.nodes.Element script : scripts) {
                String text = script.html();
                if (text.contains("'#example').DataTable") && text.contains("data:")) {
                    // The lazy DOTALL match lets the array span lines and stops at the first "],"
                    // that is followed by "columns:". A "]" inside a row value would therefore not
                    // end the capture early unless "columns:" follows it.
                    java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(
                            "data:\\s*(\\[.*?]),\\s*columns:", java.util.regex.Pattern.DOTALL);
                    java.util.regex.Matcher matcher = pattern.matcher(text);

                    if (matcher.find()) {
                        String dataJson = matcher.group(1);
                        try {
                            JsonArray array = new JsonParser().parse(dataJson).getAsJsonArray();
                            List<IndexSubtitleData> result = new ArrayList<>();
                            for (JsonElement el : array) {
                                // A JSON null element maps to null and is skipped below.
                                IndexSubtitleData ist = gson.fromJson(el, IndexSubtitleData.class);
                                if (ist != null) {
                                    result.add(ist);
                                }
                            }
                            if (!result.isEmpty()) return result;
                        } catch (Exception e) {
                            logger.error("Error while parsing subtitles for index subtitle", e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Could not find subtitles for indexsubtitle", e);
        }
        return Collections.emptyList();
    }


    /**
     * Lazily creates the shared instance on first call and returns that same object afterwards.
     */
    public static IndexSubtitleDownloader getInstance(UrlUtil urlUtil, ZipUtility zipUtility, Logger logger) {
        if (instance == null) {
            instance = new IndexSubtitleDownloader(urlUtil, zipUtility, logger);
        }
        return instance;
    }

    public IndexSubtitleDownloader(UrlUtil urlUtil, ZipUtility zipUtility, Logger logger) {
        this.urlUtil = urlUtil;
        this.zipUtility = zipUtility;
        this.logger = logger;

        provider.put("INDEXSUBTITLE", "IndexSubtitle");

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL + "/")
                .build();

        indexSubtitleAPI = retrofit.create(IndexSubtitleAPI.class);
    }
    /**
     * Accepts every row when no target list is given. Otherwise the provider's language string
     * must map to a known SubtitleLanguage whose language code equals one of the comma-separated
     * targets, ignoring case. For example, the targets "en, NL" accept a row whose code is "nl",
     * because " NL" is trimmed before the comparison.
     */
    private boolean matchesLanguage(String providerLang, String targetLangs) {
        if (targetLangs == null || targetLangs.isEmpty()) {
            return true;
        }
        SubtitleLanguage sLang = SubtitleLanguage.fromString(providerLang);
        if (sLang == SubtitleLanguage.UNKNOWN) return false;
        
        for (String tLang : targetLangs.split(",")) {
            if (sLang.getLanguage().equalsIgnoreCase(tLang.trim())) return true;
        }
        return false;
    }

    @Override
    public synchronized List<DownloadResult> downloadSubtitle(SubtitleDto subtitleDto) throws IOException {
        try {
            String path = subtitleDto.getUrl();
            logger.info("Getting subtitle info for URL: " + path);
            
            // The download token is requested with the last path segment as id
            String id = StringUtils.substringAfterLast(path, "/");
            // The language is sent as the lower-cased enum text.
            String lang = subtitleDto.getLanguage().toString().toLowerCase();
            
            Response<IndexSubtitleInfoResponse> infoResponse = indexSubtitleAPI.getSubtitleInfo(id, lang, path).execute();
            IndexSubtitleInfoResponse info = infoResponse.body();

            // Retrofit gives a null body for a non-success status, so that case and a reply
            // without a token both end here with no download.
            if (info == null || info.getToken() == null) {
                return Collections.emptyList();
            }

            // Current epoch seconds, embedded as a path segment of the download URL.
            long time = System.currentTimeMillis() / 1000;
            // For example, the path "/sub/show-name/123" becomes "_sub_show-name_123" after the
            // "/" replacement and "_sub_showname_123" after hyphens are removed. The download URL
            // is then BASE_URL + "/d/" + id + "/" + time + "/" + token + "/_sub_showname_123.zip".
            String finalName = path.replace("/", "_").replace("-", "");
            String downloadUrl = BASE_URL + "/d/" + info.getId() + "/" + time + "/" + info.getToken() + "/" + finalName + ".zip";
            
            logger.info("Downloading subtitle from: " + downloadUrl);
            byte[] zipFile = urlUtil.downloadSub(downloadUrl, "");
            if (zipFile.length == 0) {
                return Collections.emptyList();
            }
            // Drops zip entries whose file name contains "indexsubtitle", so only the subtitle
            // files themselves are returned.
            List<DownloadResult> downloadResults = zipUtility.unzip(zipFile)
                    .stream()
                    .filter(event -> !StringUtils.contains(event.getFileName(), "indexsubtitle"))
                    .collect(Collectors.toList());

            // If no entries are left and the raw bytes contain the "-->" timing arrow, the body is
            // treated as an unzipped subtitle and returned whole with the DTO's version. This also
            // applies when every zip entry was filtered out.
            if (downloadResults.isEmpty() && new String(zipFile).contains("-->")) {
                List<DownloadResult> singleResult = new ArrayList<>();
                singleResult.add(new DownloadResult(zipFile, subtitleDto.getVersion()));
                return singleResult;
            }
            return downloadResults;
        } catch (Exception e) {
            logger.error("Could not download subtitle for index subtitle", e);
            return Collections.emptyList();
        }
    }

    @Override
    public synchronized List<SubtitleDto> getSubtitles(VideoDto videoDto, String languages) throws IOException {
        try {
            String url = BASE_URL + videoDto.getUrl();
            logger.info("Fetching subtitles from: " + url);
            byte[] result = urlUtil.downloadSub(url, "");
            List<IndexSubtitleData> data = extractDataTableData(new String(result));
            
            if (data.isEmpty()) {
                return Collections.emptyList();
            }

            return data.stream()
                    .filter(ist -> matchesLanguage(ist.getLanguage(), languages))
                    .filter(event -> {
                        String title = event.getTitle();
                        if (StringUtils.isBlank(title)) return false;
                        
                        if (StringUtils.containsIgnoreCase(title, videoDto.getFormattedTvName())) {
                            return true;
                        }
                        
                        String seasonNumber = videoDto.getLocalVideo().getSeasonNumber();
                        if (StringUtils.isNotBlank(seasonNumber)) {
                            // For example, season "3" gives "S03". The title "Show.S03.Complete"
                            // is kept, while "Show.S03E04" fails the regex check and is dropped.
                            String sNum = "S" + String.format("%02d", Integer.parseInt(seasonNumber));
                            // Only season packs: season tag present, no episode tag
                            return title.toUpperCase().contains(sNum) && !title.toUpperCase().matches(".*" + sNum + "E\\d{2}.*");
                        }
                        return true;
                    })
                    .map(event -> new SubtitleDto(null, videoDto, event.getTitle(), event.getUrl(), SubtitleLanguage.fromString(event.getLanguage())))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            logger.error("Could not find videos for indexsubtitle", e);
        }
        return Collections.emptyList();
    }

    @Override
    public List<SubtitleDto> getSubtitlesByHash(String hash, String filename) {
        return Collections.emptyList();
    }

    @Override
    public Map<String, String> getSupportedLanguages() {
        // Maps each enum value's language code to its constant name. If two constants share a
        // code, the later one in values() order overwrites the earlier.
        Map<String, String> languages = new HashMap<>();
        for (SubtitleLanguage language : SubtitleLanguage.values()) {
            languages.put(language.getLanguage(), language.name());
        }
        return languages;
    }

    @Override
    public Map<String, String> getSupportedProviders() {
        return provider;
    }

    @Override
    public Provider getType() {
        return Provider.INDEXSUBTITLE;
    }

    @Override
    public synchronized List<VideoDto> getVideos(LocalVideo localVideo, String hash) throws IOException {
        try {
            String query = localVideo.getName();
            logger.info("Searching for videos on IndexSubtitle with query: " + query);
            
            Response<List<IndexSubtitleSearchResult>> response = indexSubtitleAPI.search(query).execute();
            List<IndexSubtitleSearchResult> searchResults = response.body();
            
            if (searchResults == null || searchResults.isEmpty()) {
                return Collections.emptyList();
            }

            return searchResults.stream()
                    .map(result -> new VideoDto(localVideo, result.getTitle(), result.getUrl(), Provider.INDEXSUBTITLE))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
