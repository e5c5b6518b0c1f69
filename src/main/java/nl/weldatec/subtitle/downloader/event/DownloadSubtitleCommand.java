/*
 * Asks for one chosen subtitle to be downloaded, under the DOWNLOADING_SUBTITLE status. It keeps
 * the found-subtitles event the choice came from and the Activity to work with.
 */
package nl.weldatec.subtitle.downloader.event;

import android.app.Activity;

import nl.weldatec.subtitles.core.domain.SubtitleDto;

public class DownloadSubtitleCommand extends Command {
    private final SubtitlesFoundEvent event;
    private final Activity activity;
    private final SubtitleDto subtitleDto;

    public DownloadSubtitleCommand(SubtitlesFoundEvent event, SubtitleDto subtitleDto, Activity activity) {
        super(Status.DOWNLOADING_SUBTITLE);
        this.event = event;
        this.subtitleDto = subtitleDto;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public SubtitlesFoundEvent getEvent() {
        return event;
    }

    public SubtitleDto getSubtitleDto() {
        return subtitleDto;
    }

    @Override
    public String toString() {
        // Prints only the subtitle, so the source event and the Activity stay out of the text.
        return "DownloadSubtitleCommand{" +
                "subtitleDto=" + subtitleDto +
                '}';
    }
}
