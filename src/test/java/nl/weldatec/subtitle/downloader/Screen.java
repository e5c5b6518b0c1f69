/*
 * Static helpers that drive activities under Robolectric. start, startBeforeLicenceAnswer and open
 * build activities and record their controllers in started; stop destroys them all and clears the
 * process-wide singletons, which freshProcess also clears before every launch. Main-thread time
 * moves only through idle, which advances the looper clock by 20 ms. waitUntil and poll repeat
 * idle with real sleeps in between, so background threads can finish. The FileExplorerActivity
 * helpers find the pager's current page, read its RecyclerView rows, and tap or long-press them.
 */
package nl.weldatec.subtitle.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.vending.licensing.LicenseChecker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity;
import nl.weldatec.subtitle.downloader.activities.MainActivity;
import nl.weldatec.subtitle.downloader.license.LicenseCheckerUtil;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the screens share: starting the program as Android would, waiting, reading and touching rows. */
public final class Screen {
    private Screen() {
    }

    /**
     * Every controller built by start, startBeforeLicenceAnswer and open, so stop() can tear each
     * one down. The list is static, so a test that skips stop leaves its screens in the list for
     * the next test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the launcher activity from the launch intent, as a fresh process would. */
    public static MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible in that order;
        // startBeforeLicenceAnswer runs the same steps one at a time.
        MainActivity activity = controller().setup().get();
        idle();
        return activity;
    }

    /** Starts another screen with the intent the program built for it. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        A activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Ends the test's process: its screens are destroyed (and stop observing process-wide state). */
    public static void stop() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test finished itself
            }
        }
        // Emptied so a later stop() never revisits controllers that are already destroyed.
        started.clear();
        freshProcess();
    }

    /**
     * The same start, for the steps a user takes before the licensing service has answered: the refusal (which
     * finishes the screen, see MainActivityStartTest) has not arrived while the test runs.
     */
    public static MainActivity startBeforeLicenceAnswer() {
        // Only create runs before the checker is dropped. The remaining lifecycle steps follow
        // afterwards, in the order setup() uses.
        ActivityController<MainActivity> controller = controller().create();
        try {
            // the pending answer is dropped as the licensing library drops it when its check is destroyed
            Field checker = LicenseCheckerUtil.class.getDeclaredField("checker");
            // The field is static, so it is read with a null receiver. If it is renamed, the
            // NoSuchFieldException surfaces as an AssertionError that fails the test.
            checker.setAccessible(true);
            ((LicenseChecker) checker.get(null)).onDestroy();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        controller.start().postCreate(null).resume().visible();
        idle();
        return controller.get();
    }

    private static ActivityController<MainActivity> controller() {
        freshProcess();
        // Set before the activity is built, so its very first frames already follow the looper
        // clock that idle advances.
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent, so the activity receives the same action and
        // category as a launcher tap. getLaunchIntentForPackage returns null when no launcher
        // activity is declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        started.add(controller);
        return controller;
    }

    /** Each test is a new process: the app's process-wide instances must not carry the previous test's context. */
    public static void freshProcess() {
        try {
            // Both classes keep a static field named instance, and setting it to null drops the
            // object created with the previous test's context.
            for (Class<?> type : new Class<?>[]{PrefUtils.class, SharedPrefs_.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main thread and one display frame (frames wait for the clock, so a spinner can't run on forever). */
    public static void idle() {
        // Runs every task due within the next 20 ms of looper time and moves the clock forward by
        // that much. Tasks scheduled further ahead stay queued for a later call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds, at most 20 s (work runs on IO threads meanwhile). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, poll(condition));
    }

    private static boolean poll(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the background threads being waited on run in
        // real time.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            // Checked right after idle, so main-thread effects of finished background work are
            // already visible. The 20 ms sleep then hands real time to those threads.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    public static void tab(Activity activity, int navId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(navId);
        // Selecting the item fires the view's listener as a tap would; idle then runs the
        // main-thread work that the listener posts.
        idle();
    }

    public static Fragment page(FileExplorerActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>". Using the
        // current item here relies on item ids equalling positions, which is the adapter's
        // default.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem());
    }

    public static RecyclerView list(FileExplorerActivity activity) {
        // requireView throws IllegalStateException before the page has a view, so callers that may
        // run earlier check getView first, as waitForRows does.
        return page(activity).requireView().findViewById(R.id.listview);
    }

    /** The texts of the rows on screen, top to bottom. */
    public static List<String> rows(FileExplorerActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        // Reads only the children laid out on screen, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewVideoExplorerItem)).getText().toString());
        }
        return rows;
    }

    /** Waits until the page shows exactly these rows. */
    public static void waitForRows(FileExplorerActivity activity, List<String> expected) {
        // The result of this first poll is ignored; the final assertEquals is what fails, and its
        // message shows both lists.
        poll(() -> page(activity).getView() != null && rows(activity).equals(expected));
        // the sorted copy of a listing is published after the listing lands: let it land
        long settle = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < settle) {
            idle();
        }
        poll(() -> rows(activity).equals(expected));
        assertEquals(expected, rows(activity));
    }

    public static View row(FileExplorerActivity activity, String text) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.textViewVideoExplorerItem)).getText().toString())) {
                return row;
            }
        }
        // The failure lists the rows that are shown, so a missing row can be told apart from
        // mistyped text.
        throw new AssertionError("no row " + text + " in " + rows(activity));
    }

    public static void tap(FileExplorerActivity activity, String text) {
        // the sorted copy of a listing rebinds the rows, and a tap on a row without a position is dropped: let it land
        long settle = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < settle) {
            idle();
        }
        row(activity, text).performClick();
        idle();
    }

    /** Presses the row and holds it past the long-press timeout, then lifts the finger. */
    public static void longPress(FileExplorerActivity activity, String text) {
        View row = row(activity, text);
        RecyclerView list = list(activity);
        // The row is a direct child of the list, so its left and top are already in the list's
        // coordinates, where the events are dispatched; this is the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share this down time, as the events of a real gesture do. idleFor advances
        // the clock by one second, past the long-press timeout, before the up event is stamped.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
