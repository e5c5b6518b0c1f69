/*
 * Provides one shared MultipleVideosFoundHandler, created on the first getInstance_ call from the
 * application context with prefUtils and adService assigned. Its showError, snackbar and toast
 * overrides post the superclass call to the main thread and return straight away, so they can be
 * called from a worker thread.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultipleVideosFoundHandler_
        extends MultipleVideosFoundHandler {

    private static MultipleVideosFoundHandler_ instance_;
    private Context context_;
    private Object rootFragment_;

    private MultipleVideosFoundHandler_(Context context_) {
        this.context_ = context_;
    }

    private MultipleVideosFoundHandler_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static MultipleVideosFoundHandler_ getInstance_(Context context) {
        // Later calls skip construction and return the stored instance, whatever context they
        // pass.
        if (instance_ == null) {
            // Removes the active view-change notifier while the instance is built and initialised,
            // and restores the previous one afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MultipleVideosFoundHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is null, because getInstance_ only reaches the one-argument constructor.
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
    }

    @Override
    protected void showError(final Activity context, final String message, final Exception e) {
        // The task holds the Activity, message and exception until the main thread runs it;
        // exceptions from the superclass are not caught.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultipleVideosFoundHandler_.super.showError(context, message, e);
            }
        }, 0L);
    }

    @Override
    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        // Posted tasks run in the order they were queued, so a long snackbar requested after
        // another call reaches the superclass after that call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultipleVideosFoundHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultipleVideosFoundHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Snackbar snackbar) {
        // The prebuilt Snackbar is shown only once the main thread runs the task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultipleVideosFoundHandler_.super.showSnackbar(snackbar);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultipleVideosFoundHandler_.super.showToast(context, text);
            }
        }, 0L);
    }

}
