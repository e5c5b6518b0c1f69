/*
 * Wires prefs, the file-name parser and PrefUtils into the downloader and keeps one process-wide
 * instance built from the application context. getInstance_ creates that instance on its first
 * call and runs init_ while the view-change notifier is temporarily cleared, then restores the
 * previous notifier. It also moves resultOnMainThread callbacks onto the UI thread.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.parser.FileNameParser_;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenSubtitlesDownloader_
    extends OpenSubtitlesDownloader
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Static, so every caller after the first gets the same object, with the same adapters and
     * failure counters.
     */
    private static OpenSubtitlesDownloader_ instance_;

    private OpenSubtitlesDownloader_(Context context) {
        super(context);
        context_ = context;
    }

    private OpenSubtitlesDownloader_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static OpenSubtitlesDownloader_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the long-lived instance does not keep an activity
            // alive.
            instance_ = new OpenSubtitlesDownloader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Must run before any search, because the parent's getAdapter and getVideos read prefs and
     * fileNameParser; on this path rootFragment_ is null.
     */
    private void init_() {
        prefs = new SharedPrefs_(context_);
        fileNameParser = FileNameParser_.getInstance_(context_, rootFragment_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
    }

    @Override
    void resultOnMainThread(final ResultListener<String> listener, final String result) {
        // Posts the parent's direct call to the UI thread with no delay, so listeners run there
        // even when a result arrives on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OpenSubtitlesDownloader_.super.resultOnMainThread(listener, result);
            }

        }, 0L);
    }

}
