/*
 * Checks the Internal file page on the external storage root Robolectric provides. Files are
 * created with fixed modification times, the app is started through Screen and the Files tab is
 * opened. Rows are awaited by label with waitForRows, and icons are compared by the drawable
 * resource their bitmap was created from. stop ends the started program after each test.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MainActivity;

import static nl.weldatec.subtitle.downloader.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternalPageTest {
    @After
    public void endProcess() {
        stop();
    }


    /**
     * Parent folders are made first so nested names such as Movies/x.mkv work; the fixed
     * modification time is what makes date sorting predictable.
     */
    private static File file(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    private static int icon(MainActivity activity, String row) {
        ImageView image = row(activity, row).findViewById(R.id.imageViewVideoExplorerItem);
        // Reads the resource id the row's bitmap was created from, so the test compares R.drawable
        // ids rather than pixels; the cast fails unless the drawable is a BitmapDrawable.
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** Job: the Internal page lists the storage root, opens a folder, walks back and re-lists on refresh. */
    @Test
    public void listsTheStorageRootOpensFoldersGoesBackAndRefreshes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(root, "Movies/x.mkv", 1000);
        file(root, "b.mkv", 1000);
        file(root, "a.srt", 1000);
        file(root, "c.txt", 1000);
        MainActivity activity = start();

        tab(activity, R.id.nav_files);
        waitForRows(activity, Arrays.asList("Movies", "a.srt", "b.mkv", "c.txt"));
        // The icons may be set after the rows appear, so the first one is polled and the other
        // three are then read once.
        waitUntil("icons", () -> icon(activity, "Movies") == R.drawable.folder);
        assertEquals(R.drawable.file_srt, icon(activity, "a.srt"));
        assertEquals(R.drawable.movies, icon(activity, "b.mkv"));
        assertEquals(R.drawable.file, icon(activity, "c.txt"));

        tap(activity, "Movies");
        waitForRows(activity, Arrays.asList("<up>", "x.mkv"));
        // Inside a folder the activity title is that folder's absolute path, and an <up> row leads
        // back.
        assertEquals(new File(root, "Movies").getAbsolutePath(), activity.getTitle().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForRows(activity, Arrays.asList("Movies", "a.srt", "b.mkv", "c.txt"));

        // Created after the listing is shown, so it can only appear once the refresh button has
        // re-read the folder.
        file(root, "0.mkv", 1000);
        page(activity).requireView().findViewById(R.id.fab).performClick();
        waitForRows(activity, Arrays.asList("Movies", "0.mkv", "a.srt", "b.mkv", "c.txt"));
    }

    /** Rules: a home folder below the root starts the listing with <up>; date sorting puts the newest first, <up> stays on top. */
    @Test
    public void homeFolderBelowTheRootHasAnUpRowAndDateSortingIsNewestFirst() throws Exception {
        File home = new File(Environment.getExternalStorageDirectory(), "Movies");
        file(home, "old.mkv", 1_000_000);
        file(home, "Sub/z.mkv", 1_000);
        // Set after z.mkv exists, since creating a child changes the folder's time; 2,000,000
        // places Sub between old.mkv at 1,000,000 and new.mkv at 3,000,000.
        new File(home, "Sub").setLastModified(2_000_000);
        file(home, "new.mkv", 3_000_000);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("internalBasepath", home.getAbsolutePath()).putString("fileSorting", "date").commit();
        MainActivity activity = start();

        tab(activity, R.id.nav_files);
        // Newest first: new.mkv (3,000,000), Sub (2,000,000), old.mkv (1,000,000), with <up> above
        // them all.
        waitForRows(activity, Arrays.asList("<up>", "new.mkv", "Sub", "old.mkv"));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("fileSorting", "name").commit();
        // The tab round trip is how the test has the page show the listing again with the changed
        // sorting.
        tab(activity, R.id.nav_videos);
        tab(activity, R.id.nav_files);
        waitForRows(activity, Arrays.asList("<up>", "Sub", "new.mkv", "old.mkv"));
    }
}
