/*
 * Pairs the videos returned by a search with the SearchVideosCommand that asked for them, under
 * the FOUND_MULTIPLE_VIDEOS status.
 */
package nl.weldatec.subtitle.downloader.event;

import java.util.List;

import nl.weldatec.subtitles.core.domain.VideoDto;

public class MultipleVideosFoundEvent extends Command {
    private final SearchVideosCommand event;
    private final List<VideoDto> videos;

    public MultipleVideosFoundEvent(SearchVideosCommand command, List<VideoDto> videos) {
        super(Status.FOUND_MULTIPLE_VIDEOS);
        // The command is stored in a field named event and comes back through getEvent.
        this.event = command;
        this.videos = videos;
    }

    public SearchVideosCommand getEvent() {
        return event;
    }

    public List<VideoDto> getVideos() {
        return videos;
    }
}
