/*
 * Checks the program's start path and its licence refusal under Robolectric. Launching the
 * manifest's launcher activity shows the main screen's pager, bottom tabs and drawer submenus. The
 * main screen then starts LicenseErrorActivity with error 561 and finishes itself, whether it was
 * freshly launched or created again while an older instance was being destroyed. The error
 * activity's dialog is driven through its buttons: negative closes it, and positive on a retry
 * error starts another check that is refused again. Each test idles the main looper before
 * asserting, so queued work has run.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import nl.weldatec.subtitle.downloader.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /** Starts the program as Android would: the manifest's launcher activity, from the launch intent. */
    private MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // buildActivity below names MainActivity directly, so this check ensures that the
        // manifest's launch intent really targets that class.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnTheMainScreenWithItsPagesAndDrawer() {
        MainActivity activity = launch();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Three pages, matching the three bottom tabs checked next.
        assertEquals(3, pager.getAdapter().getCount());
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getMenu();
        assertTrue(tabs.findItem(R.id.nav_home).isVisible());
        assertTrue(tabs.findItem(R.id.nav_videos).isVisible());
        assertTrue(tabs.findItem(R.id.nav_files).isVisible());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // A non-null submenu shows that the Profiles and internal-folders entries are groups that
        // hold their own items.
        assertNotNull(drawer.findItem(R.id.menubutton_profiles).getSubMenu());
        assertNotNull(drawer.findItem(R.id.menubutton_internal_folders).getSubMenu());
        assertNotNull(activity.findViewById(R.id.main_content));
    }

    @Test
    public void licenceRefusalShowsTheNotLicensedDialog() {
        MainActivity activity = launch();

        // getIntExtra defaults to 0, so an intent without the error extra fails the 561 check
        // rather than passing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LicenseErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(561, started.getIntExtra("error", 0));
        assertTrue(activity.isFinishing());

        // Building the error activity from the intent the main screen sent means it reads exactly
        // the extras that were handed over.
        LicenseErrorActivity error = Robolectric.buildActivity(LicenseErrorActivity.class, started).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Application Not Licensed",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Purchase", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The idle lets the click's handling run before the test checks that the error activity
        // closed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(error.isFinishing());
    }

    @Test
    public void aMainScreenRestartedBeforeTheAnswerIsStillRefused() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Both instances are only created, not fully set up. The old one is finished and destroyed
        // before the looper idles, so work it queued runs only after it is gone, and the restarted
        // instance must still receive the refusal.
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class, launch).create();
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class, launch).create();
        old.get().finish();
        old.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(restarted.get()).getNextStartedActivity();
        assertEquals(LicenseErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(561, started.getIntExtra("error", 0));
        assertTrue(restarted.get().isFinishing());
    }

    @Test
    public void retryAfterAFailedCheckAsksAgainAndIsRefused() {
        // The error activity is entered directly with error 291 and a message, without launching
        // the main screen.
        Intent retry = new Intent(RuntimeEnvironment.getApplication(), LicenseErrorActivity.class)
                .putExtra("error", 291).putExtra("errorMessage", "retry");
        LicenseErrorActivity error = Robolectric.buildActivity(LicenseErrorActivity.class, retry).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // For this error the positive button offers Retry, where error 561 offered Purchase.
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry ends in a new LicenseErrorActivity carrying 561, so asking again is refused.
        Intent started = shadowOf(error).getNextStartedActivity();
        assertEquals(LicenseErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(561, started.getIntExtra("error", 0));
    }
}
