/*
 * Asks for a finished download to be shown, under the SHOW_DOWNLOADED_SUBTITLE status. It wraps
 * the SubtitleDownloadedEvent together with the Activity to use.
 */
package nl.weldatec.subtitle.downloader.event;

import android.app.Activity;

public class ShowSubtitleDownloadedEvent extends Command {
    private final SubtitleDownloadedEvent subtitleDownloadedEvent;
    private final Activity activity;

    public ShowSubtitleDownloadedEvent(SubtitleDownloadedEvent subtitleDownloadedEvent, Activity activity) {
        super(Status.SHOW_DOWNLOADED_SUBTITLE);
        this.subtitleDownloadedEvent = subtitleDownloadedEvent;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the wrapped downloaded event, whose own getEvent leads back to the download command.
     */
    public SubtitleDownloadedEvent getEvent() {
        return subtitleDownloadedEvent;
    }
}
