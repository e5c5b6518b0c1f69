/*
 * Keeps one shared InterstitualAdService for the whole process and fills its prefUtils field once,
 * when it is first requested.
 */
package nl.weldatec.subtitle.downloader.ads;

import android.content.Context;

import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InterstitualAdService_
        extends InterstitualAdService {

    private static InterstitualAdService_ instance_;
    private Context context_;
    private Object rootFragment_;

    private InterstitualAdService_(Context context_) {
        super(context_);
        this.context_ = context_;
    }

    private InterstitualAdService_(Context context_, Object rootFragment_) {
        super(context_);
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
    }

    public static InterstitualAdService_ getInstance_(Context context) {
        // Only the first call builds the instance, from the application context so it holds no
        // Activity; later calls return it and ignore their argument.
        if (instance_ == null) {
            // The current view-change notifier is taken out during construction and put back after
            // init_.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new InterstitualAdService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is always null here, since getInstance_ uses the one-argument constructor.
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
    }

}
