/*
 * Pairs the subtitles returned for one video with the SearchSubtitlesCommand that asked for them,
 * under FOUND_SUBTITLES. DownloadSubtitleCommand references this event.
 */
package nl.weldatec.subtitle.downloader.event;

import java.util.List;

import nl.weldatec.subtitles.core.domain.SubtitleDto;

public class SubtitlesFoundEvent  extends Command {
    private final SearchSubtitlesCommand searchSubtitlesCommand;
    private final List<SubtitleDto> subtitles;

    public SubtitlesFoundEvent(SearchSubtitlesCommand searchSubtitlesCommand, List<SubtitleDto> subtitles) {
        super(Status.FOUND_SUBTITLES);
        this.searchSubtitlesCommand = searchSubtitlesCommand;
        // The list is stored as passed, not copied, so later changes by the caller show here.
        this.subtitles = subtitles;
    }

    public SearchSubtitlesCommand getEvent() {
        return searchSubtitlesCommand;
    }

    public List<SubtitleDto> getSubtitles() {
        return subtitles;
    }
}
