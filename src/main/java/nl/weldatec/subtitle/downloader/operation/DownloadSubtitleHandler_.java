/*
 * Holds one process-wide DownloadSubtitleHandler and fills its sharedPrefs, prefUtils, adService
 * and subtitleService from the application context on the first getInstance_ call. Its error,
 * snackbar and toast methods are queued onto the main thread, so callers on any thread return
 * before the superclass shows anything. adService comes from the same AdService_.getInstance_ call
 * that the other handlers shown here use.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.service.SubtitleService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadSubtitleHandler_
        extends DownloadSubtitleHandler {

    private static DownloadSubtitleHandler_ instance_;
    private Context context_;
    private Object rootFragment_;

    private DownloadSubtitleHandler_(Context context_) {
        this.context_ = context_;
    }

    private DownloadSubtitleHandler_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static DownloadSubtitleHandler_ getInstance_(Context context) {
        // Only the first call constructs and initialises; every later call returns that instance
        // and ignores its context.
        if (instance_ == null) {
            // The current view-change notifier is swapped out while construction and init_ run,
            // then put back.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DownloadSubtitleHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // A new SharedPrefs_ is built from the application context, which this instance keeps for
        // its whole life.
        sharedPrefs = new SharedPrefs_(context_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
        subtitleService = SubtitleService_.getInstance_(context_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
    }

    @Override
    protected void showError(final Activity context, final String message, final Exception e) {
        // Nothing is caught here, so an exception from the superclass call is thrown on the main
        // thread and never reaches the caller.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleHandler_.super.showError(context, message, e);
            }
        }, 0L);
    }

    @Override
    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }
        }, 0L);
    }

    @Override
    public void showSnackbar(final Snackbar snackbar) {
        // The Snackbar passed in is shown later, when the main thread reaches this task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleHandler_.super.showSnackbar(snackbar);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final Context context, final String text) {
        // Takes a plain Context rather than an Activity, unlike the other display methods.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadSubtitleHandler_.super.showToast(context, text);
            }
        }, 0L);
    }

}
