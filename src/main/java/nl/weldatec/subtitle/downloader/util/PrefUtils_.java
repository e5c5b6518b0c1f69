/*
 * Extends PrefUtils so that its SharedPrefs_ store is built from the held context, SFTP client
 * setup runs as a background task, and toasts run on the UI thread. rebind swaps the context and
 * rebuilds the store.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class PrefUtils_
    extends PrefUtils
{

    private Context context;
    private Object rootFragment;

    private PrefUtils_(Context context) {
        super(context);
        this.context = context;
        // Runs after super(context), so sharedPrefs is still unset while the base constructor
        // executes.
        init_();
    }

    private PrefUtils_(Context context, Object rootFragment) {
        super(context);
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    /**
     * Not a singleton: every call builds a new instance with its own SharedPrefs_. (The one-argument
     * form is PrefUtils.getInstance_, the shared instance; Kotlin makes that static final.)
     */
    public static PrefUtils_ getInstance_(Context context, Object rootFragment) {
        return new PrefUtils_(context, rootFragment);
    }

    private void init_() {
        sharedPrefs = new SharedPrefs_(context);
    }

    public void initSftpClient() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PrefUtils_.super.initSftpClient();
                } catch (final Throwable e) {
                    // A failure in the background task is handed to the default uncaught-exception
                    // handler with the worker thread, rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void rebind(Context context) {
        // Replaces the context and builds a new SharedPrefs_ from it, dropping the previous store.
        this.context = context;
        init_();
    }

    protected void showToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PrefUtils_.super.showToast(message);
            }

        }
        , 0L);
    }

}
