/*
 * Extends OperationExecutor so that executeOperation runs its base logic on a background thread.
 * Whenever onStart, onFinished or handleError is called, the base version runs on the UI thread.
 * Each getInstance_ call returns a new object. init_ is empty, so rebind only replaces the stored
 * context.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class OperationExecutor_ extends OperationExecutor {

  private Context context_;
  /**
   * Stored by the second constructor but never read in this class.
   */
  private Object rootFragment_;

  private OperationExecutor_(Context context) {
    context_ = context;
    init_();
  }

  private OperationExecutor_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static OperationExecutor_ getInstance_(Context context) {
    return new OperationExecutor_(context);
  }

  public static OperationExecutor_ getInstance_(Context context, Object rootFragment) {
    return new OperationExecutor_(context, rootFragment);
  }

  /**
   * Has nothing to set up, so running it from the constructors and from rebind has no effect
   * beyond the context assignment.
   */
  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public <RETURNVALUE, DTO extends OperationDto> void executeOperation(
      final Operation<RETURNVALUE, DTO> operationToExecute, final DTO operationDto,
      final ErrorHandler errorHandler) {
    // Returns at once without blocking the caller. The base executeOperation runs later on a
    // background thread with no delay.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          OperationExecutor_.super.executeOperation(operationToExecute, operationDto, errorHandler);
        } catch (Throwable e) {
          // Anything that escapes the base method goes to the process-wide default
          // uncaught-exception handler instead of staying inside the executor task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void handleError(final Operation operationToExecute, final ErrorHandler errorHandler,
      final Exception exception) {
    // Error handling is posted to the main thread with no delay, so errorHandler runs there
    // whichever thread reports the error.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        OperationExecutor_.super.handleError(operationToExecute, errorHandler, exception);
      }
    }, 0L);
  }

  @Override
  <RETURNVALUE, DTO extends OperationDto> void onFinished(
      final Operation<RETURNVALUE, DTO> operationToExecute, final RETURNVALUE result,
      final DTO operationDto) {
    // Completion is handed to the main thread, so the result and DTO reach the base onFinished on
    // the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        OperationExecutor_.super.onFinished(operationToExecute, result, operationDto);
      }
    }, 0L);
  }

  @Override
  <DTO extends OperationDto> void onStart(final Operation operationToExecute,
      final DTO operationDto) {
    // Start notifications also go through the UI thread and are queued there in the order they are
    // posted.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        OperationExecutor_.super.onStart(operationToExecute, operationDto);
      }
    }, 0L);
  }

}
