package nl.weldatec.subtitle.downloader.downloader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitle.downloader.dto.SubtitleDto;
import nl.weldatec.subtitle.downloader.dto.VideoDto;

/**
 * A subtitle source. It finds candidate videos for a file path, lists the subtitles for a chosen
 * video, and downloads them.
 */
public interface SubtitleDownloader {

    //returns a list of results, because a subtitle download can consist of multiple files (e.g. packed in an archive)
    List<DownloadResult> downloadSubtitle(SubtitleDto subtitle) throws IOException;

    /**
     * enabledLanguages is a comma-separated list of language codes.
     */
    List<SubtitleDto> getSubtitles(VideoDto video, String enabledLanguages, double maxComparison) throws IOException;

    /**
     * Implementations may return an empty list when hash lookup is unsupported.
     */
    List<SubtitleDto> getSubtitlesByHash(String filePath, String md5) throws IOException;

    Map<String, String> getSupportedLanguages() throws IOException;

    Map<String, String> getSupportedProviders() throws IOException;

    List<VideoDto> getVideos(String path, String appVersion) throws IOException;

}
