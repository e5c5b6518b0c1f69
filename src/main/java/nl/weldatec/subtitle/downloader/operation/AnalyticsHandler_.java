/*
 * Keeps one process-wide AnalyticsHandler with prefUtils and adService filled in, and moves its
 * error, snackbar and toast methods onto the main thread. The instance is made on the first
 * getInstance_ call from the application context. Each display method queues the superclass call
 * and returns at once, so it may be called from a background thread.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyticsHandler_
        extends AnalyticsHandler {

    private static AnalyticsHandler_ instance_;
    private Context context_;
    private Object rootFragment_;

    private AnalyticsHandler_(Context context_) {
        super(context_);
        this.context_ = context_;
    }

    private AnalyticsHandler_(Context context_, Object rootFragment_) {
        super(context_);
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static AnalyticsHandler_ getInstance_(Context context) {
        // Later calls return the first instance and ignore their context.
        if (instance_ == null) {
            // The active view-change notifier is removed while the instance is built and put back
            // after init_.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AnalyticsHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is null here, since only the one-argument constructor is used.
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
    }

    @Override
    protected void showError(final Activity context, final String message, final Exception e) {
        // The queued task holds the Activity, message and exception until it runs; nothing here
        // checks whether the Activity is still alive by then.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AnalyticsHandler_.super.showError(context, message, e);
            }
        }, 0L);
    }

    @Override
    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AnalyticsHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AnalyticsHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Snackbar snackbar) {
        // The caller builds the Snackbar, but it is shown only when the main thread runs this
        // task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AnalyticsHandler_.super.showSnackbar(snackbar);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final Context context, final String text) {
        // Nothing is caught here, so an exception from the superclass method is thrown on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AnalyticsHandler_.super.showToast(context, text);
            }
        }, 0L);
    }

}
