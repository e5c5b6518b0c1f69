/*
 * Launches the app from its launch intent under Robolectric with native graphics, then records
 * what a user would see. Visible texts and content descriptions are printed to standard output,
 * and the window is drawn to PNG files. start resolves the launcher class and idles the main
 * looper so queued work has run before each printout. It reuses picture for both shots and
 * findDrawer to reach the drawer, then drains the intents the app asked to start. Paths are
 * relative to the working directory, whose target folder must already exist.
 */
package nl.weldatec.subtitle.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: does the host's part and no more. It launches the activity that the manifest names as
 * MAIN/LAUNCHER, as Android would, prints the texts on screen and writes a picture of the window to
 * target/start.png, then opens the drawer as its menu button does (target/start-drawer.png). Run with {@code mvn -q test -Dtest=StartProgram}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest declares no launcher, launch is null and this line fails. asSubclass
        // throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks that the lifecycle calls left queued on the main thread, so the screen is
        // settled before it is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + launcher.getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        View root = activity.getWindow().getDecorView();
        picture(root, "target/start.png");
        // The drawer, opened as its menu button opens it.
        DrawerLayout drawer = findDrawer(root);
        if (drawer != null) {
            // The false argument skips the animation, so after idling the drawer is fully open in
            // the picture.
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== drawer");
            // Prints only the last child. In a DrawerLayout that is the panel when it is declared
            // after the main content, whose texts were already printed.
            printTexts(drawer.getChildAt(drawer.getChildCount() - 1), "  ");
            picture(root, "target/start-drawer.png");
        }
        Intent next;
        // Each call removes the intent it returns, so the loop ends once every started activity
        // has been reported. Implicit intents have no component and are shown by their action.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("== started: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()) + " " + next.getExtras());
        }
    }

    private static void picture(View root, String path) throws Exception {
        // Width and height are kept at least 1 because createBitmap rejects zero sizes, which a
        // window that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File picture = new File(path);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + picture.getAbsolutePath());
    }

    private static DrawerLayout findDrawer(View view) {
        // Depth-first search in child order: it returns the first drawer found, or null when the
        // tree has none.
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view ends the walk for its whole subtree, so none of its children
        // are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to its content description, while a TextView
        // that has text never prints its description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list rather than a tree.
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
