/*
 * Keeps a single DownloadSubtitleExceptionHandler for the process, with prefUtils and adService
 * assigned once, and runs its error, snackbar and toast methods on the main thread. The first
 * getInstance_ call creates it from the application context. Each display method only queues the
 * superclass call, so it returns before anything is shown and may be called off the main thread.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadSubtitleExceptionHandler_
        extends DownloadSubtitleExceptionHandler {

    private static DownloadSubtitleExceptionHandler_ instance_;
    private Context context_;
    private Object rootFragment_;

    private DownloadSubtitleExceptionHandler_(Context context_) {
        this.context_ = context_;
    }

    private DownloadSubtitleExceptionHandler_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static DownloadSubtitleExceptionHandler_ getInstance_(Context context) {
        // Any later call returns this same object; the context it passes is not used.
        if (instance_ == null) {
            // Sets aside the current view-change notifier while construction and init_ run, then
            // restores it.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DownloadSubtitleExceptionHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is still null, since getInstance_ builds with the one-argument
        // constructor.
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
    }

    @Override
    protected void showError(final Activity context, final String message, final Exception e) {
        // The task captures the Activity, message and exception and runs with no delay; an
        // exception from the superclass is not caught and surfaces on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleExceptionHandler_.super.showError(context, message, e);
            }
        }, 0L);
    }

    @Override
    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleExceptionHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        // Calls made one after another are queued in order, so back-to-back snackbar requests
        // reach the superclass in that same order.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleExceptionHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleExceptionHandler_.super.showSnackbar(snackbar);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleExceptionHandler_.super.showToast(context, text);
            }
        }, 0L);
    }

}
