/*
 * Gives the app one shared ProgressDialogHandler bound to the application context, with prefUtils
 * and adService filled in when it is first requested. Later getInstance_ calls skip construction
 * and return the cached object, whatever context they pass. The error, snackbar and toast
 * overrides do not run the parent logic directly. They post it through UiThreadExecutor with zero
 * delay, so it always executes on the main thread. A caller on a background thread therefore
 * returns before the message is actually shown.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import nl.weldatec.subtitle.downloader.service.AdService_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressDialogHandler_
    extends ProgressDialogHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Lazily created shared instance; it stays null until the first getInstance_ call.
     */
    private static ProgressDialogHandler_ instance_;

    private ProgressDialogHandler_(Context context) {
        context_ = context;
    }

    private ProgressDialogHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ProgressDialogHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // Saves the current notifier and installs none while init_ runs. The saved one is
            // reinstalled afterwards, so the caller's view wiring is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ProgressDialogHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is null at this point because getInstance_ uses the one-argument
        // constructor. PrefUtils_ is therefore always asked for with no root fragment.
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
    }

    protected void showError(final Activity context, final String message, final Exception e) {
        // Zero delay still goes through the executor, so the work runs on the main thread rather
        // than inline on the calling thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressDialogHandler_.super.showError(context, message, e);
            }

        }
        , 0L);
    }

    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressDialogHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final android.app.Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressDialogHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressDialogHandler_.super.showSnackbar(snackbar);
            }

        }
        , 0L);
    }

    protected void showToast(final android.content.Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressDialogHandler_.super.showToast(context, text);
            }

        }
        , 0L);
    }

}
