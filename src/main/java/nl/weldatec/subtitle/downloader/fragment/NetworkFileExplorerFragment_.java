/*
 * Wires the network file explorer fragment in the same way as the internal one: onCreate sets up
 * preferences, the view listener, the two boolean arguments and the operation executor, and
 * onViewChanged finds the list and calls init. Besides retrieveFiles, goToParentDir and
 * checkIsDirectory also run on background threads and take a ResultListener for their boolean
 * answer. onResult, like navigation, refresh, notification and snackbar calls, is queued on the
 * main thread, so an answer found in the background can be delivered where views may be touched.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.operation.OperationExecutor_;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkFileExplorerFragment_ extends Hilt_NetworkFileExplorerFragment_
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Shared with the builder setter and the argument reader so the flag is stored and read under
   * one key.
   */
  public static final String READY_ONLY_MODE_ARG = "readyOnlyMode";

  public static final String SET_DOWNLOAD_LOCATION_ARG = "setDownloadLocation";

  /**
   * Root view; null outside the span from onCreateView to onDestroyView, so internalFindViewById
   * returns null then.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The listener registration made in init_ goes to this instance's notifier, because that
    // notifier is made current first and the previous one is restored only after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass view wins; the file explorer layout is inflated only when it returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_file_explorer, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // The list reference is cleared with the layout and assigned again in onViewChanged for the
    // next view.
    recyclerView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static NetworkFileExplorerFragment_.FragmentBuilder_ builder() {
    return new NetworkFileExplorerFragment_.FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    sharedPrefs = new SharedPrefs_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Flags are read from the arguments before the executor is obtained and before super.onCreate
    // runs.
    injectFragmentArguments_();
    operationExecutor = OperationExecutor_.getInstance_(getActivity(), this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.listview);
    // init follows the list lookup; recyclerView is null if the layout lacks listview.
    this.init();
  }

  @Override
  protected void retrieveFiles() {
    // Lists files away from the main thread; any Throwable goes to the default uncaught exception
    // handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          NetworkFileExplorerFragment_.super.retrieveFiles();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void notifyActivity(final Event event, final Object... args) {
    // Event and varargs are captured and passed unchanged to the inherited call on the main
    // thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        NetworkFileExplorerFragment_.super.notifyActivity(event,args);
      }
    }, 0L);
  }

  @Override
  public void goToDirectory(final CustomFile file) {
    // Directory navigation changes the list, so it is queued on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        NetworkFileExplorerFragment_.super.goToDirectory(file);
      }
    }, 0L);
  }

  @Override
  public void goToParentDir(final CustomFile file, final ResultListener<Boolean> resultListener) {
    // Resolving the parent directory runs in the background; the Boolean answer goes to
    // resultListener through the inherited method, not as a return value.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          NetworkFileExplorerFragment_.super.goToParentDir(file, resultListener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void checkIsDirectory(final CustomFile f, final ResultListener<Boolean> result) {
    // The directory check runs in the background and reports through result. A failure reaches the
    // default uncaught exception handler, and the listener may then get no answer.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          NetworkFileExplorerFragment_.super.checkIsDirectory(f, result);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onResult(final ResultListener<Boolean> listener, final boolean result) {
    // Delivers a boolean to a listener on the main thread, so a background check or navigation can
    // report its answer safely to view code.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        NetworkFileExplorerFragment_.super.onResult(listener, result);
      }
    }, 0L);
  }

  @Override
  protected void refresh(final CustomFile file) {
    // The refresh is queued on the main thread, so it can be requested from background work.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        NetworkFileExplorerFragment_.super.refresh(file);
      }
    }, 0L);
  }

  @Override
  protected void notifyDataChanged() {
    // List change notifications are queued on the main thread, where the adapter may update views.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        NetworkFileExplorerFragment_.super.notifyDataChanged();
      }
    }, 0L);
  }

  /**
   * Each flag changes only when its key is present; a null bundle or a missing key keeps the
   * field's default. For example, arguments holding only setDownloadLocation=true set that flag
   * and leave readyOnlyMode untouched.
   */
  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey(READY_ONLY_MODE_ARG)) {
        readyOnlyMode = args_.getBoolean(READY_ONLY_MODE_ARG);
      }
      if (args_.containsKey(SET_DOWNLOAD_LOCATION_ARG)) {
        setDownloadLocation = args_.getBoolean(SET_DOWNLOAD_LOCATION_ARG);
      }
    }
  }

  @Override
  protected void showSnackbar(final String message, final int length) {
    // The snackbar is shown on the main thread with the given message and length.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        NetworkFileExplorerFragment_.super.showSnackbar(message,length);
      }
    }, 0L);
  }

  /**
   * build attaches the bundle filled by the setters to a new NetworkFileExplorerFragment_ and
   * returns it typed as the parent class; the setters return the builder for chaining.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NetworkFileExplorerFragment> {
    @Override
    public NetworkFileExplorerFragment build() {
      NetworkFileExplorerFragment_ fragment_ = new NetworkFileExplorerFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public NetworkFileExplorerFragment_.FragmentBuilder_ readyOnlyMode(boolean readyOnlyMode) {
      args.putBoolean(READY_ONLY_MODE_ARG, readyOnlyMode);
      return this;
    }

    public NetworkFileExplorerFragment_.FragmentBuilder_ setDownloadLocation(
        boolean setDownloadLocation) {
      args.putBoolean(SET_DOWNLOAD_LOCATION_ARG, setDownloadLocation);
      return this;
    }
  }
}
