/*
 * Provides a single process-wide SearchSubtitlesHandler with its preference, ad and subtitle
 * services attached. getInstance_ creates it on first use from the application context and runs
 * init_ with notifier registration switched off. Every later caller gets the same object back. The
 * five message overrides defer the parent implementation to the main thread through
 * UiThreadExecutor. Search code can therefore report results or failures from any thread.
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

public final class SearchSubtitlesHandler_
    extends SearchSubtitlesHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Cached singleton shared by all callers; it is assigned once inside getInstance_.
     */
    private static SearchSubtitlesHandler_ instance_;

    private SearchSubtitlesHandler_(Context context) {
        context_ = context;
    }

    private SearchSubtitlesHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The first call fixes the context. The context passed on later calls is ignored once
     * instance_ exists.
     */
    public static SearchSubtitlesHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detaches the current notifier so the lookups in init_ cannot bind to a view
            // hierarchy being inflated. The original notifier is restored once setup is done.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SearchSubtitlesHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fetches each dependency through its own getInstance_ using the stored application context.
     * rootFragment_ is null here, so PrefUtils_ gets no fragment.
     */
    private void init_() {
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        adService = AdService_.getInstance_(context_);
        subtitleService = SubtitleService_.getInstance_(context_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
    }

    protected void showError(final Activity context, final String message, final Exception e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Using SearchSubtitlesHandler_.super calls the parent's showError; an unqualified
                // call would re-enter this override and post again.
                SearchSubtitlesHandler_.super.showError(context, message, e);
            }

        }
        , 0L);
    }

    public void showLongSnackbar(final Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchSubtitlesHandler_.super.showLongSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final android.app.Activity context, final String text, final boolean showRemoveAddButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchSubtitlesHandler_.super.showSnackbar(context, text, showRemoveAddButton);
            }

        }
        , 0L);
    }

    public void showSnackbar(final Snackbar snackbar) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchSubtitlesHandler_.super.showSnackbar(snackbar);
            }

        }
        , 0L);
    }

    protected void showToast(final android.content.Context context, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchSubtitlesHandler_.super.showToast(context, text);
            }

        }
        , 0L);
    }

}
