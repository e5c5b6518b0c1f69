/*
 * Shows a list of candidate videos found for one file and turns the user's pick into a follow-up
 * search on the default EventBus. The dialog keeps the MultipleVideosFoundEvent given at
 * construction and builds its title, list and Cancel button only when show() is called. Tapping a
 * row posts a SearchSubtitlesCommand with the original event and the chosen VideoDto. Cancel posts
 * a CancelEvent keyed by the file's absolute path.
 */
package nl.weldatec.subtitle.downloader.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.event.CancelEvent;
import nl.weldatec.subtitle.downloader.event.MultipleVideosFoundEvent;
import nl.weldatec.subtitle.downloader.event.SearchSubtitlesCommand;
import nl.weldatec.subtitles.core.domain.VideoDto;

import org.greenrobot.eventbus.EventBus;

public class ChooseVideoDialog extends AlertDialog {
    private final MultipleVideosFoundEvent event;

    public ChooseVideoDialog(MultipleVideosFoundEvent result) {
        // The Activity comes from the wrapped event, so the dialog attaches to the screen that
        // started the search.
        super(result.getEvent().getActivity());
        this.event = result;
    }

    private void constructDialog() {
        LayoutInflater dialogInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = dialogInflater.inflate(R.layout.dialog_choose_video, null);
        // Names are copied in the same order as getVideos(), so a list position maps straight back
        // to its VideoDto; for example, tapping row 2 posts getVideos().get(2).
        final String[] videos = new String[this.event.getVideos().size()];
        for (int i = 0; i < event.getVideos().size(); i++) {
            videos[i] = ((VideoDto) event.getVideos().get(i)).getName();
        }
        View dialogTitle = dialogInflater.inflate(R.layout.dialog_choose_video_title, null);
        ((TextView) dialogTitle.findViewById(R.id.choose_video_title)).setText("Results for: " + event.getEvent().getFile().getName());
        ((TextView) dialogTitle.findViewById(R.id.choose_video_sub_title)).setText(event.getEvent().getProviderPrettyName());
        setCustomTitle(dialogTitle);
        ListView listView = dialogLayout.findViewById(R.id.listview_choose_video);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_2_line, videos));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            EventBus.getDefault().post(new SearchSubtitlesCommand(event.getEvent(), (VideoDto) event.getVideos().get(position)));
        });
        setView(dialogLayout);
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
            dialog.dismiss();
            EventBus.getDefault().post(new CancelEvent(event.getEvent().getFile().getAbsolutePath()));
        });
        // Back presses and outside taps are ignored, so the user can only leave by choosing a row
        // or pressing Cancel.
        setCancelable(false);
    }


    @Override
    public void show() {
        // The content is built here rather than in the constructor, so each call to show() sets
        // the title, view and buttons again.
        constructDialog();
        super.show();
    }
}
