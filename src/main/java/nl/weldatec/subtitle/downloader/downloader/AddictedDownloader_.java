/*
 * Holds one process-wide AddictedDownloader, created on the first getInstance_ call from the
 * application context; it has no fields to fill, so init_ does nothing.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddictedDownloader_
        extends AddictedDownloader {

    private static AddictedDownloader_ instance_;
    private Context context_;
    private Object rootFragment_;

    private AddictedDownloader_(Context context_) {
        this.context_ = context_;
    }

    private AddictedDownloader_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static AddictedDownloader_ getInstance_(Context context) {
        // Later calls return the first instance, whatever context they pass.
        if (instance_ == null) {
            // The active view-change notifier is set aside while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AddictedDownloader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
    }

}
