/*
 * Checks the Videos page end to end under Robolectric. Files are first created on external
 * storage, then the app is launched, and the page's list and intro dialog are read through the
 * static Screen helpers. stop runs after every test.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MainActivity;

import static nl.weldatec.subtitle.downloader.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VideosPageTest {
    @After
    public void endProcess() {
        stop();
    }


    /**
     * Finds the intro by its title text among all dialogs ever shown, skipping any that are no
     * longer showing. Null means none is showing, which the second visit asserts.
     */
    private static AlertDialog introDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && title != null && "Video screen".equals(title.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Job and its rules: the Videos page scans storage 3 levels deep for video files, skipping WhatsApp, Telegram,
     * .thumbnails and PXL_ paths, and lists what it found sorted; the intro dialog shows until OK is pressed.
     */
    @Test
    public void scansStorageForVideosAndShowsTheIntroUntilOk() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Only top.mkv and Movies/x/y/v.MP4 are expected. too-deep.mkv sits one folder below the
        // three-level limit, the WhatsApp, Telegram, PXL_ and .thumbnails paths are skipped, and
        // .txt and .srt are not video files. v.MP4 shows that the extension is matched in either
        // case.
        for (String name : new String[]{"top.mkv", "Movies/x/y/v.MP4", "Movies/x/y/z/too-deep.mkv", "WhatsApp/w.mp4",
                "Telegram/t.avi", "DCIM/PXL_1.mp4", "DCIM/.thumbnails/th.mkv", "notes.txt", "Movies/x/a.srt"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        MainActivity activity = startBeforeLicenceAnswer();

        tab(activity, R.id.nav_videos);
        waitForRows(activity, Arrays.asList("top.mkv", "v.MP4"));
        // The intro's OK is its neutral button, not its positive one.
        introDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();

        // Leaving for Files and coming back checks that the dismissed intro stays away and that
        // the list is shown again.
        tab(activity, R.id.nav_files);
        tab(activity, R.id.nav_videos);
        assertEquals(null, introDialog());
        waitForRows(activity, Arrays.asList("top.mkv", "v.MP4"));
        assertFalse(activity.isFinishing());
    }
}
