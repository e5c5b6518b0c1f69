/*
 * Connects the file explorer fragment to its layout and threads. onCreate creates the preferences
 * helper, registers this object for view callbacks, reads the readyOnlyMode and
 * setDownloadLocation arguments and obtains the operation executor. onCreateView inflates
 * fragment_file_explorer when the superclass gives no view, and onViewCreated leads to
 * onViewChanged, which finds the list and calls init. retrieveFiles runs in the background, while
 * the notification, navigation, refresh and snackbar calls are queued on the main thread.
 * FragmentBuilder_ puts the two flags into the bundle that injectFragmentArguments_ later reads.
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

public final class InternalFileExplorerFragment_ extends Hilt_InternalFileExplorerFragment_
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Bundle key used both by the builder setter and by injectFragmentArguments_, so both sides read
   * and write under the same name.
   */
  public static final String READY_ONLY_MODE_ARG = "readyOnlyMode";

  public static final String SET_DOWNLOAD_LOCATION_ARG = "setDownloadLocation";

  /**
   * Root view, set only between onCreateView and onDestroyView.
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
    // The instance's notifier is current only while init_ and super.onCreate run, so the
    // registration in init_ attaches to it; the prior notifier is then put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // fragment_file_explorer is inflated only when the superclass supplies no view.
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
    // Releases the list together with the layout; onViewChanged assigns it again for the next
    // view.
    recyclerView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static InternalFileExplorerFragment_.FragmentBuilder_ builder() {
    return new InternalFileExplorerFragment_.FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    sharedPrefs = new SharedPrefs_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The arguments are read inside onCreate, before super.onCreate, so both flags hold their
    // values before the superclass's creation code runs.
    injectFragmentArguments_();
    operationExecutor = OperationExecutor_.getInstance_(getActivity(), this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.listview);
    // init runs after the list field is assigned; that field is null if the layout has no listview
    // id.
    this.init();
  }

  @Override
  protected void retrieveFiles() {
    // Reads the files off the main thread. A Throwable is handed to the default uncaught exception
    // handler instead of being lost in the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          InternalFileExplorerFragment_.super.retrieveFiles();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void notifyActivity(final Event event, final Object... args) {
    // The varargs array is captured and passed through unchanged to the inherited call on the main
    // thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InternalFileExplorerFragment_.super.notifyActivity(event,args);
      }
    }, 0L);
  }

  @Override
  public void goToDirectory(final CustomFile file) {
    // Navigation is queued on the main thread because it changes what the list shows.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InternalFileExplorerFragment_.super.goToDirectory(file);
      }
    }, 0L);
  }

  @Override
  protected void refresh(final CustomFile file) {
    // The refresh is queued on the main thread, so it can be requested from background work.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InternalFileExplorerFragment_.super.refresh(file);
      }
    }, 0L);
  }

  @Override
  protected void notifyDataChanged() {
    // Adapter change notifications must reach the list on the main thread, so the call is queued
    // there.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InternalFileExplorerFragment_.super.notifyDataChanged();
      }
    }, 0L);
  }

  /**
   * A flag is written only when its key is present, so a missing bundle or key keeps the field's
   * default. For example, a builder that called only readyOnlyMode(true) sets readyOnlyMode to
   * true and leaves setDownloadLocation as it was.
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
    // Shows the snackbar on the main thread with the given message and length.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        InternalFileExplorerFragment_.super.showSnackbar(message,length);
      }
    }, 0L);
  }

  /**
   * build attaches the bundle gathered by the setters to a new instance. Each setter returns the
   * builder for chaining, as in builder().readyOnlyMode(true).setDownloadLocation(false).build().
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, InternalFileExplorerFragment> {
    @Override
    public InternalFileExplorerFragment build() {
      InternalFileExplorerFragment_ fragment_ = new InternalFileExplorerFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public InternalFileExplorerFragment_.FragmentBuilder_ readyOnlyMode(boolean readyOnlyMode) {
      args.putBoolean(READY_ONLY_MODE_ARG, readyOnlyMode);
      return this;
    }

    public InternalFileExplorerFragment_.FragmentBuilder_ setDownloadLocation(
        boolean setDownloadLocation) {
      args.putBoolean(SET_DOWNLOAD_LOCATION_ARG, setDownloadLocation);
      return this;
    }
  }
}
