/*
 * Maintains one SubtitleDownloadedHandler for the app and gives it preference, ad and interstitial
 * ad services on first access. getInstance_ builds it against the application context, runs init_
 * with view-change registration suspended, and caches it. The error, snackbar and toast overrides
 * route the parent's implementation through UiThreadExecutor. This ensures the view work runs on
 * the main thread even when a download finishes on a background thread.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.ads.InterstitualAdService_;
import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubtitleDownloadedHandler_
    extends SubtitleDownloadedHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Holds the lone instance. It is set on the first getInstance_ call and returned unchanged
     * afterwards.
     */
    private static SubtitleDownloadedHandler_ instance_;

    private SubtitleDownloadedHandler_(Context context) {
        context_ = context;
    }

    /**
     * The variant with a root fragment is not reached from getInstance_ here. The shared object
     * always has rootFragment_ null.
     */
    private SubtitleDownloadedHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SubtitleDownloadedHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // Setting the notifier to null first keeps init_ from registering with whichever
            // screen is being set up. The saved value is reinstated on the following lines.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SubtitleDownloadedHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
        // The interstitial ad service is looked up with the application context, like the other
        // two dependencies.
        interstitualAdService = InterstitualAdService_.getInstance_(context_);
    }

    protected void showError(final Activity context, final String message, final Exception e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitleDownloadedHandler_.super.showError(context, message, e);
            }

        }
        , 0L);
    }

    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitleDownloadedHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final android.app.Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // SubtitleDownloadedHandler_.super targets the parent method directly; without the
                // qualifier this override would call itself again from the main thread.
                SubtitleDownloadedHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitleDownloadedHandler_.super.showSnackbar(snackbar);
            }

        }
        , 0L);
    }

    protected void showToast(final android.content.Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitleDownloadedHandler_.super.showToast(context, text);
            }

        }
        , 0L);
    }

}
