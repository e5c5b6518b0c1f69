/*
 * Exercises user jobs on the main screen: switching profile from the drawer, opening a favourite
 * folder, and relisting the visible page after a reconnect. Starting, idling, switching tabs,
 * reading list rows and ending the process go through the static helpers imported from Screen.
 * drawer() taps a submenu entry by its title. Preferences and files are written before start(), so
 * they are in place when the activity is created. endProcess calls stop after every test, whether
 * it passed or failed.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Environment;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import static nl.weldatec.subtitle.downloader.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void endProcess() {
        stop();
    }


    /** Taps the drawer entry with this title in the submenu of menuId. */
    private static void drawer(MainActivity activity, int menuId, String title) {
        // This fails with NullPointerException if menuId has no item or that item has no submenu.
        SubMenu submenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(menuId).getSubMenu();
        for (int i = 0; i < submenu.size(); i++) {
            MenuItem item = submenu.getItem(i);
            // Titles must match exactly, and the first matching entry is the one tapped.
            if (title.equals(item.getTitle().toString())) {
                ((MenuBuilder) submenu).performItemAction(item, 0);
                idle();
                return;
            }
        }
        // When no title matches, the test fails and the error names the missing entry.
        throw new AssertionError("no drawer entry " + title);
    }

    /** Job: the drawer's Profiles entry switches profile and restarts with that profile's network host. */
    @Test
    public void choosingAProfileRestartsWithItsNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // The profile list is kept in the default preferences. Each profile's own settings live in
        // a preferences file named after it, here p2 with network type SMB. commit writes
        // synchronously, so the values are stored before start().
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("profiles", new HashSet<>(Arrays.asList("default", "p2"))).commit();
        app.getSharedPreferences("p2", Context.MODE_PRIVATE).edit()
                .putString("networkType", "SMB").putString("host", "127.0.0.1:1").commit();
        MainActivity activity = start();
        // The current profile has no network settings and shows three pages.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        drawer(activity, R.id.menubutton_profiles, "p2");
        assertEquals("p2", PrefUtils.getInstance().getCurrentProfile());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // Other started activities, such as a licence error, are skipped until the restart intent
        // appears. If none is left, restart becomes null and the loop throws.
        while (!MainActivity.class.getName().equals(restart.getComponent().getClassName())) {
            restart = shadowOf(activity).getNextStartedActivity();
        }
        MainActivity restarted = open(MainActivity.class, restart);
        // The p2 profile adds a fourth page and shows the network tab.
        assertEquals(4, ((ViewPager) restarted.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(((BottomNavigationView) restarted.findViewById(R.id.bottomNavigation)).getMenu().findItem(R.id.nav_network).isVisible());
    }

    /**
     * Job: a favourite folder in the drawer opens on the page that holds it, also right after the start, before the
     * page was visited (its first visit lists the page's base folder too: the favourite, asked for last, lands).
     */
    @Test
    public void aFavouriteFolderOpensOnItsPage() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        new File(movies, "a.mkv").createNewFile();
        // a storage root that takes longer to list than the favourite
        for (int i = 0; i < 1000; i++) {
            new File(movies.getParentFile(), "clip" + i + ".mkv").createNewFile();
        }
        freshProcess();
        PrefUtils.getInstance_(RuntimeEnvironment.getApplication()).addInternalFolder(movies.getAbsolutePath());
        MainActivity activity = start();

        drawer(activity, R.id.menubutton_internal_folders, movies.getAbsolutePath());
        // Index 2 is the third page of the pager.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // An up row followed by a.mkv, with no clip files, shows that the Movies folder is listed
        // and not the storage root.
        waitForRows(activity, Arrays.asList("<up>", "a.mkv"));
        assertEquals(movies.getAbsolutePath(), activity.getTitle().toString());
    }

    /** Job: when the network comes back, the visible page is listed again. */
    @Test
    public void aReconnectRefreshesTheVisiblePage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "a.mkv").createNewFile();
        MainActivity activity = start();
        tab(activity, R.id.nav_files);
        waitForRows(activity, Arrays.asList("a.mkv"));

        // b.mkv is added after the first listing, so it can only appear through a later relisting.
        new File(root, "b.mkv").createNewFile();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = ShadowNetwork.newInstance(1);
        // The activity has registered exactly one network callback by now.
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        idle();
        // Idling alone does not relist: b.mkv stays hidden until the network returns.
        assertEquals(Arrays.asList("a.mkv"), rows(activity));
        // The loop iterates over a copy, so it stays valid if a callback registers or unregisters
        // while it runs.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onLost(wifi);
            // Idling between onLost and onAvailable lets the loss be handled before the network
            // comes back, as it would on a real device.
            idle();
            callback.onAvailable(wifi);
        }
        waitForRows(activity, Arrays.asList("a.mkv", "b.mkv"));
    }
}
