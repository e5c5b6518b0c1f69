package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Makes ErrorDisplayer's showError run on the UI thread through AndroidAnnotations'
 * UiThreadExecutor, so errors can be reported from any thread. Instances come from getInstance_,
 * and each call creates a new object bound to a Context.
 */
public final class ErrorDisplayer_
    extends ErrorDisplayer
{

    private Context context_;
    private Object rootFragment_;

    private ErrorDisplayer_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private ErrorDisplayer_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ErrorDisplayer_ getInstance_(Context context) {
        return new ErrorDisplayer_(context);
    }

    public static ErrorDisplayer_ getInstance_(Context context, Object rootFragment) {
        return new ErrorDisplayer_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void showError(final Error error) {
        // Returns once the task is handed to the executor. With a 0L delay, the parent's display
        // runs on the UI thread with no added wait.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches ErrorDisplayer's own showError. A plain
                // showError call would re-enter this override and post again without end.
                ErrorDisplayer_.super.showError(error);
            }

        }, 0L);
    }

}
