/*
 * Lazily creates one process-wide SubSceneDownloader subclass instance tied to the application
 * context. getInstance_ builds it on the first call, runs the empty init_ hook and returns the
 * same object on every later call.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubSceneDownloader_ extends SubSceneDownloader {

    private static SubSceneDownloader_ instance_;

    private Context context_;
    private Object rootFragment_;

    private SubSceneDownloader_(Context context) {
        context_ = context;
    }

    private SubSceneDownloader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SubSceneDownloader_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set aside so construction runs with none in place, and it is
            // restored right after init_.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the one passed in, so the shared
            // instance does not keep an Activity alive.
            instance_ = new SubSceneDownloader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
