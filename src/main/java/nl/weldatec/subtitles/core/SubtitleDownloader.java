/*
 * The contract for one subtitle source, identified by getType. A caller can search directly by
 * hash, or go from a LocalVideo to matching VideoDtos, then to their SubtitleDtos, and finally
 * download one. Every method except getType declares IOException.
 */
package nl.weldatec.subtitles.core;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleDto;
import nl.weldatec.subtitles.core.domain.VideoDto;
import nl.weldatec.subtitles.core.domain.enums.Provider;

public interface SubtitleDownloader {

    List<SubtitleDto> getSubtitlesByHash(String hash, String rawLanguages) throws IOException;

    List<VideoDto> getVideos(LocalVideo localVideo, String rawLanguages) throws IOException;

    List<SubtitleDto> getSubtitles(VideoDto videoDto, String rawLanguages) throws IOException;

    List<DownloadResult> downloadSubtitle(SubtitleDto subtitleDto) throws IOException;

    Map<String, String> getSupportedProviders() throws IOException;

    Map<String, String> getSupportedLanguages() throws IOException;

    Provider getType();
}
