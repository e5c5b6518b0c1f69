/*
 * Wraps one Status, fixed at construction and read back through getStatus.
 */
package nl.weldatec.subtitle.downloader.event;

/**
 * Base of every pipeline event: the stage of the search or download that it stands for.
 */
public class Command {

    /**
     * The stages run from searching videos to showing a downloaded subtitle, plus CANCELLED and
     * one error value for each of the three search or download steps.
     */
    public enum Status {
        SEARCHING_VIDEOS, FOUND_MULTIPLE_VIDEOS, NO_VIDEOS_FOUND, SEARCHING_SUBTITLES, FOUND_SUBTITLES,
        NO_SUBTITLES_FOUND, DOWNLOADING_SUBTITLE, DOWNLOADED_SUBTITLE, SHOW_DOWNLOADED_SUBTITLE, CANCELLED,
        ERROR_SEARCH_VIDEOS, ERROR_SEARCH_SUBTITLES, ERROR_DOWNLOAD_SUBTITLE
    }

    private final Status status;

    public Command(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
