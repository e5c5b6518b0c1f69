/*
 * Keeps one process-wide OpenSubtitlesComDownloader, built from the application context on the
 * first getInstance_ call. init_ sets prefs and prefUtils and then calls createAdapter.
 * initAdapter is moved onto a background thread, so whatever it sets up is ready only some time
 * after the call.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenSubtitlesComDownloader_
        extends OpenSubtitlesComDownloader {

    private static OpenSubtitlesComDownloader_ instance_;
    private Context context_;
    private Object rootFragment_;

    private OpenSubtitlesComDownloader_(Context context_) {
        this.context_ = context_;
    }

    private OpenSubtitlesComDownloader_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static OpenSubtitlesComDownloader_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // Later calls skip this and ignore their context.
            instance_ = new OpenSubtitlesComDownloader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        prefs = new SharedPrefs_(context_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        // Runs after prefs and prefUtils are assigned, so createAdapter may use them.
        createAdapter();
    }

    @Override
    void initAdapter() {
        // The call returns at once; a Throwable from the superclass work goes to the default
        // uncaught exception handler, not to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    OpenSubtitlesComDownloader_.super.initAdapter();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
