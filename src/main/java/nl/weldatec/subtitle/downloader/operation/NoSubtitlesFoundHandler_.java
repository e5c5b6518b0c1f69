/*
 * Supplies one shared NoSubtitlesFoundHandler for the whole process, fills its preference and ad
 * dependencies once, and moves each message method it overrides onto the main thread. The first
 * getInstance_ call builds the object and runs init_. Every later call returns that same object.
 * Each of the five overrides wraps the parent's version in a Runnable and hands it to
 * UiThreadExecutor. This lets code on a worker thread ask for an error, snackbar or toast without
 * touching views itself.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoSubtitlesFoundHandler_
    extends NoSubtitlesFoundHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Holds the single instance. It is only assigned inside getInstance_ and never reset here, so
     * it lives as long as the class is loaded.
     */
    private static NoSubtitlesFoundHandler_ instance_;

    private NoSubtitlesFoundHandler_(Context context) {
        context_ = context;
    }

    /**
     * The two-argument form also keeps a root fragment for init_ to pass on. getInstance_ here
     * only calls the one-argument form, so rootFragment_ stays null for the shared object.
     */
    private NoSubtitlesFoundHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static NoSubtitlesFoundHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the active view-change notifier while dependencies are looked up, so nothing
            // they set up hooks into a screen being built. The saved notifier is put back right
            // after init_.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so this long-lived object
            // does not hold on to an Activity. Screens arrive as per-call arguments instead.
            instance_ = new NoSubtitlesFoundHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
    }

    protected void showError(final Activity context, final String message, final Exception e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // The qualified super call reaches the parent's showError. A plain call would land
                // back in this override and keep reposting itself.
                NoSubtitlesFoundHandler_.super.showError(context, message, e);
            }

        }
        , 0L);
    }

    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NoSubtitlesFoundHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final android.app.Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NoSubtitlesFoundHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NoSubtitlesFoundHandler_.super.showSnackbar(snackbar);
            }

        }
        , 0L);
    }

    protected void showToast(final android.content.Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                NoSubtitlesFoundHandler_.super.showToast(context, text);
            }

        }
        , 0L);
    }

}
