/*
 * Splits ThreadUtility work across threads: sleep runs the base method as a background task, and
 * afterSleep runs the base method on the UI thread, passing the ResultListener through unchanged.
 * Each getInstance_ call returns a new object, and init_ sets nothing.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

import nl.weldatec.subtitle.downloader.fragment.ResultListener;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class ThreadUtility_
    extends ThreadUtility
{

    private Context context;
    private Object rootFragment;

    private ThreadUtility_(Context context) {
        this.context = context;
        init_();
    }

    private ThreadUtility_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static ThreadUtility_ getInstance_(Context context) {
        return new ThreadUtility_(context);
    }

    public static ThreadUtility_ getInstance_(Context context, Object rootFragment) {
        return new ThreadUtility_(context, rootFragment);
    }

    private void init_() {
    }

    void afterSleep(final ResultListener resultListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Because afterSleep is overridden here, any call to it on this instance,
                // including one from the base class, is posted to the UI thread with no delay.
                ThreadUtility_.super.afterSleep(resultListener);
            }

        }
        , 0L);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

    public void sleep(final ResultListener resultListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ThreadUtility_.super.sleep(resultListener);
                } catch (final Throwable e) {
                    // Exceptions from the base sleep go to the default uncaught-exception handler
                    // for the worker thread instead of vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
