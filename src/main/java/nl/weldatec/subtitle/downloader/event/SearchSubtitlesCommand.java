/*
 * Asks for subtitles for one chosen VideoDto, under the SEARCHING_SUBTITLES status, and links back
 * to the SearchVideosCommand that holds the search settings.
 */
package nl.weldatec.subtitle.downloader.event;

import nl.weldatec.subtitles.core.domain.VideoDto;

public class SearchSubtitlesCommand extends Command {
    private final SearchVideosCommand event;
    private final VideoDto videoDto;

    public SearchSubtitlesCommand(SearchVideosCommand event,
                                  VideoDto videoDto) {
        super(Status.SEARCHING_SUBTITLES);
        this.event = event;
        this.videoDto = videoDto;
    }

    public SearchVideosCommand getEvent() {
        return event;
    }

    public VideoDto getVideoDto() {
        return videoDto;
    }
}
