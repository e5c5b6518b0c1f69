/*
 * Exposes a single shared SubtitlesFoundHandler that holds prefUtils, adService and
 * subtitleService. These are attached once through init_ when getInstance_ first runs. The
 * instance keeps only the application context. Any screen needed for a message is passed into each
 * call instead. All five message overrides forward to the parent implementation on the main thread
 * via UiThreadExecutor, so found results can be announced from any thread.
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

public final class SubtitlesFoundHandler_
    extends SubtitlesFoundHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Process-wide cached handler; only getInstance_ assigns it.
     */
    private static SubtitlesFoundHandler_ instance_;

    private SubtitlesFoundHandler_(Context context) {
        context_ = context;
    }

    private SubtitlesFoundHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SubtitlesFoundHandler_ getInstance_(Context context) {
        // Construction happens once; subsequent calls skip this block and ignore their context
        // argument.
        if (instance_ == null) {
            // Swaps in no notifier during setup so dependency lookups cannot attach to views under
            // construction. The previous notifier is restored after init_.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SubtitlesFoundHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is still null because the one-argument constructor was used, so PrefUtils_
        // receives no fragment.
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
        subtitleService = SubtitleService_.getInstance_(context_);
    }

    protected void showError(final Activity context, final String message, final Exception e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitlesFoundHandler_.super.showError(context, message, e);
            }

        }
        , 0L);
    }

    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        // Wraps the call so the parent's showLongSnackbar runs on the main thread; the caller's
        // thread does not wait for it.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitlesFoundHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final android.app.Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitlesFoundHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitlesFoundHandler_.super.showSnackbar(snackbar);
            }

        }
        , 0L);
    }

    protected void showToast(final android.content.Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SubtitlesFoundHandler_.super.showToast(context, text);
            }

        }
        , 0L);
    }

}
