/*
 * Exercises multi-selection on the Internal file page. Empty files are created under the external
 * storage root, the app is started on the Files tab, and rows are long-pressed and tapped. The
 * tests then check MainActivity's bulk-actions bar: its count title, its visibility, and what its
 * Delete, Home and Favourite actions do. Confirmations go through whichever shown AlertDialog has
 * the matching title, and each test ends by stopping the program.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.DialogInterface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MainActivity;

import static nl.weldatec.subtitle.downloader.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectTest {
    @After
    public void endProcess() {
        stop();
    }


    /**
     * Every name is created, with its parent folders, before the start, so the first listing
     * already holds them.
     */
    private MainActivity internalPageWith(String... names) throws Exception {
        File root = Environment.getExternalStorageDirectory();
        for (String name : names) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        MainActivity activity = start();
        tab(activity, R.id.nav_files);
        return activity;
    }

    /** Answers yes to the confirm dialog with this title (the start may also show its "No internet" dialog). */
    private static void confirm(String title) {
        // Walks every dialog shown so far, not only the latest, and picks the one still showing
        // whose title matches exactly; the first match is confirmed and idled, and no match raises
        // an AssertionError naming the title.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView shown = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && shown != null && title.equals(shown.getText().toString())) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    /** Job: long-press selects, taps add rows, the bar counts them; Delete removes them; swiping away clears the selection. */
    @Test
    public void longPressSelectsDeleteRemovesAndSwipingClears() throws Exception {
        MainActivity activity = internalPageWith("a.mkv", "b.mkv", "c.mkv");
        waitForRows(activity, Arrays.asList("a.mkv", "b.mkv", "c.mkv"));
        View bar = activity.getBulkActionsBarView();

        longPress(activity, "a.mkv");
        tap(activity, "b.mkv");
        // The title counts the long-pressed row plus the tapped one, here 2.
        waitUntil("2 selected", () -> "2 selected".equals(activity.getBulkActionsTitleView().getText().toString()));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(row(activity, "a.mkv").isActivated() && row(activity, "b.mkv").isActivated());
        assertEquals(View.GONE, page(activity).requireView().findViewById(R.id.fabProgressCircle).getVisibility());

        activity.getBulkActionDeleteView().performClick();
        // The confirm title carries the number of selected rows, 2 here.
        confirm("Delete 2 files?");
        waitForRows(activity, Arrays.asList("c.mkv"));
        File root = Environment.getExternalStorageDirectory();
        assertFalse(new File(root, "a.mkv").exists() || new File(root, "b.mkv").exists());
        // After the delete the selection is gone, so the bar is hidden again.
        assertEquals(View.GONE, bar.getVisibility());

        longPress(activity, "c.mkv");
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Leaving for the Videos tab must clear the selection, which hides the bar.
        tab(activity, R.id.nav_videos);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Jobs: Home sets the selected folder as home after a confirm; Favourite adds it to the drawer's favourites. */
    @Test
    public void homeAndFavouriteStoreTheSelectedFolder() throws Exception {
        MainActivity activity = internalPageWith("Movies/a.mkv", "b.mkv");
        waitForRows(activity, Arrays.asList("Movies", "b.mkv"));
        String movies = new File(Environment.getExternalStorageDirectory(), "Movies").getAbsolutePath();

        // Home writes the folder's absolute path to internalBasepath only after its confirm dialog
        // is answered.
        longPress(activity, "Movies");
        activity.getBulkActionHomeView().performClick();
        idle();
        confirm("Set Movies as home directory");
        assertEquals(movies, PreferenceManager.getDefaultSharedPreferences(activity).getString("internalBasepath", null));

        // The folder is selected again for Favourite, which needs no confirm; its path must become
        // the first item of the drawer's internal folders submenu.
        longPress(activity, "Movies");
        activity.getBulkActionFavoriteView().performClick();
        idle();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertEquals(movies, drawer.getMenu().findItem(R.id.menubutton_internal_folders).getSubMenu().getItem(0).getTitle().toString());
    }

    /** Rule: what the plain delete leaves (a folder with files) and no SD-card tree can remove is reported and stays listed. */
    @Test
    public void whatCannotBeDeletedIsReportedAndStays() throws Exception {
        MainActivity activity = internalPageWith("Full/a.mkv", "b.mkv");
        waitForRows(activity, Arrays.asList("Full", "b.mkv"));

        // Full holds a file, so deleting it fails while b.mkv is removed; the listing keeps Full
        // and a toast names it.
        longPress(activity, "Full");
        tap(activity, "b.mkv");
        activity.getBulkActionDeleteView().performClick();
        confirm("Delete 2 files?");
        waitForRows(activity, Arrays.asList("Full"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Full/a.mkv").exists());
        // The toast is polled since it may appear after the listing has changed.
        waitUntil("toast", () -> "Could not delete: Full".equals(ShadowToast.getTextOfLatestToast()));
    }
}
