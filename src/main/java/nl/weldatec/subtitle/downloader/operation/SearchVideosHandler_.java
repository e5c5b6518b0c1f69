/*
 * Keeps a single SearchVideosHandler per process and injects prefUtils, adService and
 * subtitleService into it the first time it is requested. The object is tied to the application
 * context, not to the calling screen. Each user-facing message method defers the parent's code to
 * the main thread. A background search can call showError, showSnackbar, showLongSnackbar or
 * showToast directly and have the view work happen on the UI thread.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.service.SubtitleService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchVideosHandler_
    extends SearchVideosHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Shared instance; it stays null until the first request and is reused for the rest of the
     * process.
     */
    private static SearchVideosHandler_ instance_;

    private SearchVideosHandler_(Context context) {
        context_ = context;
    }

    private SearchVideosHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SearchVideosHandler_ getInstance_(Context context) {
        // Lazy creation means init_ runs on the first call only. The dependencies it fetches are
        // fixed from then on.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses getApplicationContext so the cached handler does not retain the Activity that
            // happened to request it first.
            instance_ = new SearchVideosHandler_(context.getApplicationContext());
            // Runs between the two replaceNotifier calls, so any view-injection registration
            // during setup goes to no notifier.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
        subtitleService = SubtitleService_.getInstance_(context_);
    }

    protected void showError(final Activity context, final String message, final Exception e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchVideosHandler_.super.showError(context, message, e);
            }

        }
        , 0L);
    }

    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        // Posts the parent's showLongSnackbar to the main thread with zero delay. From a worker
        // thread, this method returns before the snackbar appears.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchVideosHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final android.app.Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchVideosHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchVideosHandler_.super.showSnackbar(snackbar);
            }

        }
        , 0L);
    }

    protected void showToast(final android.content.Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchVideosHandler_.super.showToast(context, text);
            }

        }
        , 0L);
    }

}
