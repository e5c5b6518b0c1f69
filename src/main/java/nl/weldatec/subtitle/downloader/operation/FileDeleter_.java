/*
 * Extends FileDeleter so that its delete methods run on a background executor, while listener
 * callbacks and toasts run on the UI thread. Each wrapper calls the superclass method inside a
 * task, so the deletion logic stays the same and only the thread it runs on changes. Each
 * getInstance_ call returns a new object. init_ sets the inherited sharedPrefs field from the
 * stored context, and rebind repeats that after swapping the context.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

import java.util.List;

import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class FileDeleter_ extends FileDeleter {

  private Context context_;
  /**
   * Stored by the second constructor but never read in this class.
   */
  private Object rootFragment_;

  private FileDeleter_(Context context) {
    super(context);
    context_ = context;
    init_();
  }

  private FileDeleter_(Context context, Object rootFragment) {
    super(context);
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static FileDeleter_ getInstance_(Context context) {
    return new FileDeleter_(context);
  }

  public static FileDeleter_ getInstance_(Context context, Object rootFragment) {
    return new FileDeleter_(context, rootFragment);
  }

  private void init_() {
    // sharedPrefs depends on context_, which is why rebind calls this again after changing the
    // context.
    sharedPrefs = new SharedPrefs_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public void deleteFile(final CustomFile file,
      final ResultListener<Boolean> resultListener) {
    // The call returns at once and the base deleteFile runs later on a background thread with no
    // delay, so the caller gets the outcome only through resultListener.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          FileDeleter_.super.deleteFile(file, resultListener);
        } catch (Throwable e) {
          // Anything thrown during the background delete goes to the process-wide default
          // uncaught-exception handler instead of staying inside the executor task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void deleteFiles(final List<CustomFile> files,
      final ResultListener<List<CustomFile>> resultListener) {
    // Same pattern for a batch: the whole list is handled in one background task, and the
    // remaining files are reported through resultListener.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          FileDeleter_.super.deleteFiles(files, resultListener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected <T> void notifyOnMainThread(final T resultValue,
      final ResultListener<T> resultListener) {
    // Posted to the UI thread with no delay, so the listener runs on the main thread even when the
    // background delete requests the notification.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        FileDeleter_.super.notifyOnMainThread(resultValue, resultListener);
      }
    }, 0L);
  }

  @Override
  protected void showToast(final String message, final int duration) {
    // Toasts requested from the background delete are also posted to the main thread before they
    // are shown.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        FileDeleter_.super.showToast(message, duration);
      }
    }, 0L);
  }

}
