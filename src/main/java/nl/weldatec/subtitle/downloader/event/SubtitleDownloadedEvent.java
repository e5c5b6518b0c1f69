/*
 * Reports a completed subtitle download with a location string, linked to its
 * DownloadSubtitleCommand, under the DOWNLOADED_SUBTITLE status.
 */
package nl.weldatec.subtitle.downloader.event;

public class SubtitleDownloadedEvent extends Command {
    private final DownloadSubtitleCommand downloadSubtitleCommand;
    private final String location;

    public SubtitleDownloadedEvent(DownloadSubtitleCommand downloadSubtitleCommand, String location) {
        super(Status.DOWNLOADED_SUBTITLE);
        this.location = location;
        this.downloadSubtitleCommand = downloadSubtitleCommand;
    }

    /**
     * Through this command, getEvent chains further back to the found-subtitles event and its
     * search.
     */
    public DownloadSubtitleCommand getEvent() {
        return downloadSubtitleCommand;
    }

    public String getLocation() {
        return location;
    }
}
