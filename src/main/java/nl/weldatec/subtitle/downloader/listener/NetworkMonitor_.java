/*
 * Builds one process-wide monitor from the application context and runs setUp on it once, right
 * after construction. Later calls to getInstance_ return that same object and ignore the context
 * they pass. Both constructors store the context, and the second also keeps a root object that
 * nothing here reads.
 */
package nl.weldatec.subtitle.downloader.listener;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkMonitor_ extends NetworkMonitor {

  private Context context_;
  private Object rootFragment_;
  /**
   * Holds the single shared instance once the first getInstance_ call has built it.
   */
  private static NetworkMonitor_ instance_;

  private NetworkMonitor_(Context context) {
    super(context);
    context_ = context;
  }

  private NetworkMonitor_(Context context, Object rootFragment) {
    super(context);
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static NetworkMonitor_ getInstance_(Context context) {
    if (instance_ == null) {
      // The active view-change notifier is detached while the instance is built and set up, then
      // put back, so nothing created here is tied to the caller's notifier.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Only the application context is kept, because this static instance outlives any one
      // activity.
      instance_ = new NetworkMonitor_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    setUp();
  }

}
