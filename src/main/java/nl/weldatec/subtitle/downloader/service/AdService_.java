/*
 * Provides one process-wide AdService, built lazily from the application context, with its
 * preferences dependency set before the base init() runs. showToast is rerouted so the base
 * implementation executes on the UI thread, whatever thread calls it.
 */
package nl.weldatec.subtitle.downloader.service;

import android.content.Context;

import nl.weldatec.subtitle.downloader.util.PrefUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdService_
    extends AdService
{

    private static AdService_ instance;
    private Context context;
    private Object rootFragment;

    private AdService_(Context context) {
        super(context);
        this.context = context;
    }

    private AdService_(Context context, Object rootFragment) {
        super(context);
        this.context = context;
        this.rootFragment = rootFragment;
    }

    public static AdService_ getInstance_(Context context) {
        if (instance == null) {
            // The current view-change notifier is detached during construction and put back
            // afterwards, so building the singleton does not register with a caller's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AdService_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        // Set before init() so the base setup can use it.
        prefUtils = PrefUtils_.getInstance_(context, rootFragment);
        init();
    }

    public void showToast(final String text, final int toastDuration) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AdService_.super.showToast(text, toastDuration);
            }

        }
        , 0L);
    }

}
