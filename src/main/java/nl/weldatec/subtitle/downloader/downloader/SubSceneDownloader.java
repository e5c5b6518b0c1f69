/*
 * Gets subtitles from a subtitle website by reading its HTML pages. getVideos posts the local
 * video's full name to the site's title search and turns each result title into a VideoDto.
 * getSubtitles opens a video's page and turns each subtitle row into a SubtitleDto.
 * downloadSubtitle opens a subtitle page, follows its download button and unzips the file into
 * DownloadResults. The network methods are synchronized, so calls on one instance run one at a
 * time over the shared UrlUtil, and hash lookups always return an empty list.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.os.Build;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;
import nl.weldatec.subtitles.core.parser.FileNameParser;
import nl.weldatec.subtitles.core.util.UrlUtil;
import nl.weldatec.subtitles.core.util.ZipUtility;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SubSceneDownloader implements SubtitleDownloader {

    private static final String SUBSCENE_URL = "https://www.subscene.com/";
    public static final String PROVIDER = "SubScene";
    /**
     * Passed as the timeout argument of every page request.
     */
    private static final int TIME_OUT = 15000;
    /**
     * Holds a single entry, put in by the constructor, and getSupportedProviders returns this same
     * map object.
     */
    private final Map<String, String> provider = new HashMap<>();
    private final UrlUtil urlUtil = new UrlUtil(UrlUtil.socketFactory(), new BrowserCompatHostnameVerifier());
    private final FileNameParser fileNameParser = new FileNameParser();
    private final ZipUtility zipUtility = ZipUtility.getInstance(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);

    public SubSceneDownloader() {
        provider.put("SUBSCENE", PROVIDER);
    }

    /**
     * Maps a language label from the site to a SubtitleLanguage. Three labels are handled by name;
     * any other label is upper-cased and looked up by enum name. For example, "English" becomes
     * ENGLISH, while a label with a space that is not one of the three becomes UNKNOWN, since no
     * enum name can contain a space.
     */
    private SubtitleLanguage parseLanguage(String lang) {
        SubtitleLanguage language ;
        //Some languages are named differently on the site than in SubtitleLanguage
        switch(lang){
            case "Farsi/Persian": return SubtitleLanguage.PERSIAN ;
            case "Chinese BG code": return SubtitleLanguage.CHINESE_TRADITIONAL;
            case "Brazillian Portuguese": return SubtitleLanguage.PORTUGUESE_BRAZILIAN;
            default:
                try {
                    language = SubtitleLanguage.valueOf(lang.toUpperCase(Locale.ROOT));
                }catch(IllegalArgumentException e){
                    return SubtitleLanguage.UNKNOWN;
                }
        }
        return language;
    }

    @Override
    public synchronized List<DownloadResult> downloadSubtitle(SubtitleDto subtitleDto) throws IOException {
        // The relative link from getSubtitles is appended to the base address.
        Document document = urlUtil.getConnection(SUBSCENE_URL + subtitleDto.getUrl(), true, Collections.emptyMap(), TIME_OUT).get();
        // Reads the href of the download button; this relative link is appended to the site's root
        // address.
        final String link = document.select("#downloadButton").attr("href");
        final byte[] download = urlUtil.downloadSub("https://subscene.com/" + link, "");
        // The downloaded bytes are passed to ZipUtility, which unzips them into the returned
        // results.
        return zipUtility.unzip(download);
    }

    @Override
    public synchronized List<SubtitleDto> getSubtitles(final VideoDto videoDto, String language) throws IOException {
        Document searchResponse = urlUtil.getConnection(SUBSCENE_URL + videoDto.getUrl(), true, Collections.emptyMap(), TIME_OUT).get();
        // Selects the link in the first column of every row of the third child table inside the
        // film's subtitle list.
        Elements elements = searchResponse.select("#content > div.subtitles.byFilm > div.content.clearfix > table:nth-child(3) > tbody > tr > td.a1 > a");
        List<SubtitleDto> subtitleDtos = new ArrayList<>();
        for (Element result : elements) {
            final Elements language_sub_name = result.select("span");
            // Each link must contain exactly two spans, the language and then the release text.
            // Rows with any other count are logged and skipped, so one bad row does not fail the
            // whole search.
            if(language_sub_name.size() != 2){
                FirebaseUtility.logError(new IllegalStateException("Invalid span size for subtitle results"), "", "SubSceneDownloader");
                continue;
            }
            final SubtitleLanguage subtitleLanguage = parseLanguage(language_sub_name.get(0).html());
            String subTitle = language_sub_name.get(1).html();
            String url = result.attr("href");
            String name = "";
            // The name is left empty; the second span's text and the row's link fill the other
            // fields.
            subtitleDtos.add(new SubtitleDto(name, videoDto, subTitle, url, subtitleLanguage));
        }
        return subtitleDtos;
    }

    @Override
    public List<SubtitleDto> getSubtitlesByHash(String hash, String language) {
        return Collections.emptyList();
    }

    @Override
    public Map<String, String> getSupportedLanguages() {
        // A new map is built on each call, keyed by each constant's getLanguage text with the
        // constant's name as the value. If two constants share a text, the later one replaces the
        // earlier.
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
        return Provider.SUBSCENE;
    }

    @Override
    public synchronized List<VideoDto> getVideos(LocalVideo localVideo, String languages) throws IOException {
        // The languages argument is not used; the search is by the video's full name only.
        String query = localVideo.getFullName();
        Document searchResponse = urlUtil.
                postDocument(SUBSCENE_URL + "subtitles/searchbytitle", false, ImmutableMap.of("query", query), TIME_OUT);
        Elements elements = searchResponse.select(".title");
        List<VideoDto> videos = new ArrayList<>();
        for (Element element : elements) {
            String url = element.select("a").attr("href");
            String title = element.text();
            VideoDto video = new VideoDto(localVideo, title, url, Provider.SUBSCENE);
            // A result equal to one already in the list is skipped, so a title repeated on the
            // search page appears once.
            if (!videos.contains(video)) {
                videos.add(video);
            }
        }
        return videos;
    }
}
