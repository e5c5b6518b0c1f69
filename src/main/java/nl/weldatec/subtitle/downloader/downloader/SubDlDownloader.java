/*
 * Implements the subtitle-downloader contract for the subdl.com website by scraping its HTML with
 * jsoup. getVideos parses a local file path and searches the site by title. Each result card
 * becomes one VideoDto for a film, or one per season for a TV show. getSubtitles opens a
 * VideoDto's page and gathers the .zip links under each wanted language, and downloadSubtitle
 * fetches one link and unpacks it as zip, then rar, then plain text. The failedDownloads set is
 * shared between these last two: a download that yields nothing usable is recorded, so later
 * searches drop that link.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.util.Log;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitle.downloader.dto.LocalVideo;
import nl.weldatec.subtitle.downloader.dto.SubtitleDto;
import nl.weldatec.subtitle.downloader.dto.VideoDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitle.downloader.parser.FileNameParser;
import nl.weldatec.subtitles.core.service.StringCompareService;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.UrlUtil;
import nl.weldatec.subtitle.downloader.util.ZipUtility;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SubDlDownloader implements SubtitleDownloader {

    private static final String SUB_DL_DOWNLOAD_URL = "https://dl.subdl.com";
    private static final String SUB_DL_URL = "https://subdl.com";
    public static final String PROVIDER = "SubDl.com";
    private static final int TIME_OUT = 5000;
    /**
     * Package-private so the generated subclass can fill them in init_. Both stay null on an
     * instance built with the plain constructor. getVideos needs fileNameParser, and
     * checkComparison needs stringCompareService whenever the video has an episode number.
     */
    FileNameParser fileNameParser;
    StringCompareService stringCompareService;
    /**
     * The score a subtitle name must strictly exceed against the local episode's full name; a
     * score of exactly 0.4 is rejected.
     */
    private final double MINIMAL_COMPARISION = 0.4;

    private static final Map<String, String> seasonNumbers = new HashMap<String, String>() {
        {
            put("1", "First");
            put("2", "Second");
            put("3", "Third");
            put("4", "Fourth");
            put("5", "Fifth");
            put("6", "Sixth");
            put("7", "Seventh");
            put("8", "Eight");
            put("9", "Ninth");
            put("10", "Tenth");
            put("11", "Eleventh");
            put("12", "Twelfth");
            put("13", "Thirteenth");
            put("14", "Fourteenth");
            put("15", "Fifteenth");
            put("16", "Sixteenth");
            put("17", "Seventeenth");
            put("18", "Eighteenth");
            put("19", "Nineteenth");
            put("20", "Twentieth");
        }
    };

    /**
     * Urls of downloads that turned out unusable; these are skipped when collecting subtitles.
     */
    private final Set<String> failedDownloads = new HashSet<>();

    /**
     * Returned as-is by getSupportedProviders; it holds the single SUBDL entry put there by the
     * constructor.
     */
    private Map<String, String> provider = new HashMap<>();


    public SubDlDownloader() {
        provider.put("SUBDL", PROVIDER);
    }


    /**
     * Lets every subtitle through when the local video has no episode number, as with films and
     * whole seasons. Otherwise the link text is scored against the full name, e.g. "Show S01E03"
     * for show Show, season 1, episode 3, and must score above MINIMAL_COMPARISION.
     */
    private boolean checkComparison(VideoDto video, String subtitleURLName) {
        if (StringUtils.isBlank(video.getLocalVideo().getEpisodeNumber())) {
            return true;
        }
        return stringCompareService.compareString(subtitleURLName, video.getLocalVideo().getFullName()) > MINIMAL_COMPARISION;
    }

    /**
     * Appends every entry of the rar held in data to strings, named by its file name without
     * extension. An entry whose extension contains "rar" is unpacked recursively instead of being
     * added, so nested archives yield their inner files. junrar exceptions propagate to the
     * caller.
     */
    private static void extractRar(byte[] data, List<DownloadResult> strings) throws RarException, IOException {
        // create a new archive based on the input stream
        final Archive archive = new Archive(new ByteArrayInputStream(data));
        FileHeader fileHeader;
        while ((fileHeader = archive.nextFileHeader()) != null) {
            try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                // add the file content to the output stream
                archive.extractFile(fileHeader, bos);
                // convert output stream to byte array again
                byte[] result = bos.toByteArray();
                // if the file is a rar file, extract it as well.
                if (StringUtils.contains(FilenameUtils.getExtension(fileHeader.getFileName()), "rar")) {
                    extractRar(result, strings);
                } else {
                    // add result to list of files.
                    strings.add(new DownloadResult(result, FilenameUtils.removeExtension(fileHeader.getFileName())));
                }
            }
        }
    }

    private String mapSeasonNumber(String input) {
        String value = seasonNumbers.get(input);
        return value == null ? "" : value;
    }

    private SubtitleLanguage parseLanguage(String lang) {
        switch (lang) {
            case "Brazillian Portuguese":
                return SubtitleLanguage.PORTUGUESE_BRAZILIAN;
            case "Farsi/Persian":
                return SubtitleLanguage.PERSIAN;
            case "Chinese BG code":
                return SubtitleLanguage.CHINESE_TRADITIONAL;
        }
        try {
            return SubtitleLanguage.valueOf(lang.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return SubtitleLanguage.UNKNOWN;
        }
    }

    /**
     * A listed link is kept only if its name passes checkComparison, its url contains the download
     * host, and no earlier downloadSubtitle call has marked it as failed; relative links therefore
     * never pass.
     */
    private boolean shouldAdd(SubtitleDto subtitle) {
        return checkComparison(subtitle.getVideo(), subtitle.getVersion()) &&
                StringUtils.contains(subtitle.getUrl(), SUB_DL_DOWNLOAD_URL) &&
                !failedDownloads.contains(subtitle.getUrl());
    }

    /**
     * Tries zip, then rar, then raw text, in that order. An empty download returns an empty list
     * without touching failedDownloads.
     */
    @Override
    public synchronized List<DownloadResult> downloadSubtitle(SubtitleDto subtitle) throws IOException {
        // Absolute download-host urls are used as given; anything else is treated as a path on the
        // main site.
        String url = subtitle.getUrl().startsWith(SUB_DL_DOWNLOAD_URL) ? subtitle.getUrl() : SUB_DL_URL + subtitle.getUrl();
        byte[] data = UrlUtil.downloadSub(url, "");
        if (data.length == 0) {
            return Collections.emptyList();
        }
        // An empty result from ZipUtility.unzip is taken to mean "not a zip", so the same bytes
        // are retried as rar.
        List<DownloadResult> strings = ZipUtility.unzip(data);
        if (strings.isEmpty()) {
            // it is a rar archive, extract it.
            strings = new ArrayList<>();
            try {
                extractRar(data, strings);
            } catch (Exception e) {
                Log.e("SubDlDownloader", "Could not unrar file: " + subtitle.getUrl());
            }
            if (strings.isEmpty()) {
                // "-->" separates start and end times in SRT cue lines, so its presence marks the
                // bytes as a bare subtitle file, stored under the subtitle's version as its name.
                if (new String(data).contains("-->")) {
                    // not a valid rar archive, so probably a .sub or .srt file
                    strings.add(new DownloadResult(data, subtitle.getVersion()));
                } else {
                    // found corrupted subtitle, add it to failed downloads.
                    failedDownloads.add(subtitle.getUrl());
                }
            }
        }
        return strings;
    }

    /**
     * Entries in languages are compared as-is with the lowercased span text, so they must be
     * lowercase and split by bare commas: "english,dutch" matches a span reading "English", but
     * "english, dutch" yields " dutch", which matches nothing.
     */
    @Override
    public synchronized List<SubtitleDto> getSubtitles(VideoDto video, String languages, double comparison) throws IOException {
        //step 1: go to the url.
        Connection connection = UrlUtil.getConnection(SUB_DL_URL + video.getUrl(), false, Collections.emptyMap(), 5000);
        Document doc = connection.get();
        List<String> allowedLanguages = Arrays.asList(languages.split(","));
        // step 2: find all languages
        return doc.select("a[href*=\"" + video.getUrl() + "\"] > span")
                .stream()
                .flatMap(element -> {
                    String lang = element.text().toLowerCase();
                    if (allowedLanguages.contains(lang)) {
                        return element.parent().parent().parent().select("a[href*=\".zip\"]").stream()
                                .map(el -> new SubtitleDto("", video, el.text(), el.attr("href"),
                                        SubtitleLanguage.fromString(lang)))
                                .filter(this::shouldAdd);
                    }
                    return Stream.empty();
                })
                .collect(Collectors.toList());
    }

    @Override
    public List<SubtitleDto> getSubtitlesByHash(String hash, String appVersion) {
        // subdl does not support looking up subtitles by a hash, therefore we return an empty list
        return Collections.emptyList();
    }

    /**
     * Maps each language's display string to its enum constant name; constants that share a
     * display string collapse to whichever comes last in values().
     */
    @Override
    public Map<String, String> getSupportedLanguages() {
        Map<String, String> results = new HashMap<>();
        for (SubtitleLanguage value : SubtitleLanguage.values()) {
            results.put(value.getLanguage(), value.name());
        }
        return results;
    }

    @Override
    public Map<String, String> getSupportedProviders() {
        return provider;
    }

    /**
     * Only the first ten search-result links are used. A film card yields one VideoDto named by
     * the link text, skipped if an equal one is already present. A TV card costs one more request
     * for the show page, where each "div > a" becomes a season entry named like "Show - <h1
     * text>", with no duplicate check.
     */
    @Override
    public synchronized List<VideoDto> getVideos(String path, String appVersion) throws IOException {
        LocalVideo localFile = fileNameParser.parseVideo(path);
        // The query is the parsed title alone, so season, episode and year do not narrow the site
        // search.
        String url = "https://subdl.com/search?query=" + URLEncoder.encode(localFile.getName(), "UTF-8");
        Document document = UrlUtil.getDocument(url, false, Collections.emptyMap(), 5000);
        List<Element> videos = document.select("h2 > a").stream().limit(10).collect(Collectors.toList());
        List<VideoDto> videoDtos = new ArrayList<>();
        for (Element element : videos) {
            String videoUrl = element.attr("href");
            String videoName = element.text();
            // element.parent().parent() = card. Check if it is of the type "tv"
            if (element.parent().parent().select("[type=\"tv\"]").isEmpty()) {
                VideoDto videoDto = new VideoDto(localFile, videoName, videoUrl, PROVIDER);
                // VideoDto equality compares the LocalVideo by reference; every entry here shares
                // localFile, so this check catches repeated name and url pairs.
                if (!videoDtos.contains(videoDto)) {
                    videoDtos.add(videoDto);
                }
            } else {
                try {
                    // get season numbers
                    UrlUtil.getDocument(SUB_DL_URL + videoUrl, false, Collections.emptyMap(), TIME_OUT).select("div > a").stream().forEach(seasonEl -> {
                        VideoDto videoDto = new VideoDto(localFile, videoName + " - " + seasonEl.select("h1").text(), seasonEl.attr("href"), PROVIDER);
                        videoDtos.add(videoDto);
                    });

                } catch (Exception e) {
                    Log.e("SubDlDownloader", "Could not fetch TV shows");
                    FirebaseUtility.logError(e, "Could not fetch TV shows for: " + SUB_DL_URL + videoUrl);
                }

            }
        }
        return videoDtos;
    }
}
