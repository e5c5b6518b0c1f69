/*
 * Keeps one process-wide SubtitlesQueueHandler tied to the application context. init_ has nothing
 * to fill in, so getInstance_ only creates and caches the object.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubtitlesQueueHandler_
    extends SubtitlesQueueHandler
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Shared handler, created on the first getInstance_ call and reused afterwards.
     */
    private static SubtitlesQueueHandler_ instance_;

    private SubtitlesQueueHandler_(Context context) {
        context_ = context;
    }

    private SubtitlesQueueHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SubtitlesQueueHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is still swapped out around the empty init_ and restored afterwards,
            // leaving the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SubtitlesQueueHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
