/*
 * Subclass of SftpFileExplorerFragment that sets up preferences, an operation executor and the two
 * boolean arguments in onCreate, inflates the file-explorer layout, and binds the list
 * RecyclerView before calling init() once the view exists. Its overrides move parent methods onto
 * the right thread. Directory checks, parent navigation, file retrieval and folder selection run
 * on a background executor. Dialog, snackbar, refresh, result, navigation and notification calls
 * are posted to the UI thread. A nested builder stores the arguments in a bundle, and onCreate
 * later copies them into fields.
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

/**
 * Acts as its own bean holder, view source and view-change listener, so the notifier fired in
 * onViewCreated calls back into this same instance.
 */
public final class SftpFileExplorerFragment_
  extends Hilt_SftpFileExplorerFragment_
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier: init_ registers this fragment on it, and onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root view of the current view lifecycle. It is null before onCreateView and after
   * onDestroyView, so internalFindViewById returns null at those times.
   */
  private View contentView_;
  /**
   * Beans keyed by class. Putting a second bean of the same class replaces the first, and a class
   * that was never put reads back as null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this fragment's notifier the current one, so the registerOnViewChangedListener call
    // inside init_ attaches to it; the previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so sharedPrefs, operationExecutor and the argument fields are
    // already set when the parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    sharedPrefs = new SharedPrefs_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    operationExecutor = OperationExecutor_.getInstance_(getActivity(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the parent wins. Only when the parent returns null is
    // fragment_file_explorer inflated, and it is not attached to container because the framework
    // adds the returned view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_file_explorer, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The references are cleared after super, so the destroyed view tree is not held and view
    // lookups return null until the next onCreateView.
    super.onDestroyView();
    contentView_ = null;
    recyclerView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires the listener registered in init_, which reaches onViewChanged. It must come after
    // onCreateView has set contentView_, or the RecyclerView lookup would find nothing.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SftpFileExplorerFragment_.FragmentBuilder_ builder() {
    return new SftpFileExplorerFragment_.FragmentBuilder_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public void onViewChanged(HasViews hasViews) {
    // If no view is attached the lookup yields null; init() runs only after this assignment, so it
    // can already use recyclerView.
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.listview);
    init();
  }

  @Override
  public void checkIsDirectory(final CustomFile file, final ResultListener<Boolean> listener) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          SftpFileExplorerFragment_.super.checkIsDirectory(file, listener);
        } catch (Throwable e) {
          // A Throwable from the parent call goes to the default uncaught exception handler for
          // the worker thread instead of being dropped inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void goToDirectory(final CustomFile file) {
    // Posting to the UI thread lets background code, such as the tasks in this class, call
    // navigation directly.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.goToDirectory(file);
      }

    }
    , 0L);
  }

  @Override
  public void goToParentDir(final CustomFile file, final ResultListener<Boolean> resultListener) {
    // Runs the parent's navigation off the UI thread; its outcome comes back through
    // resultListener, not a return value.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          SftpFileExplorerFragment_.super.goToParentDir(file, resultListener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void hideProgressDialog() {
    // Dialog changes are UI work, so they are posted to the main thread and can be called from
    // background tasks.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.hideProgressDialog();
      }

    }
    , 0L);
  }

  @Override
  protected void notifyActivity(final Event event, final Object... object) {
    // Captures event and the varargs array by reference; the array is not copied, so changes the
    // caller makes before the task runs are seen by it.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.notifyActivity(event, object);
      }

    }
    , 0L);
  }

  @Override
  protected void notifyDataChanged() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.notifyDataChanged();
      }

    }
    , 0L);
  }

  @Override
  public void onResult(final ResultListener<Boolean> listener, final boolean result) {
    // Lets background work hand a boolean back to a listener on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.onResult(listener, result);
      }

    }
    , 0L);
  }

  @Override
  protected void refresh(final CustomFile file) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.refresh(file);
      }

    }
    , 0L);
  }

  @Override
  protected void retrieveFiles() {
    // File retrieval runs on a background thread, and failures go to the default uncaught
    // exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          SftpFileExplorerFragment_.super.retrieveFiles();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void setSelectedFolder(final Object folder) {
    // This package-private override also moves folder selection off the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          SftpFileExplorerFragment_.super.setSelectedFolder(folder);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void showProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.showProgressDialog();
      }

    }
    , 0L);
  }

  @Override
  protected void showSnackbar(final String message, final int length) {
    // message and length are captured as passed and shown on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SftpFileExplorerFragment_.super.showSnackbar(message, length);
      }

    }
    , 0L);
  }

  private void injectFragmentArguments_() {
    // With no arguments bundle both fields keep their initial values. With a bundle, each field
    // changes only if its key is present, so a builder that sets only readyOnlyMode leaves
    // setDownloadLocation untouched.
    Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey(SET_DOWNLOAD_LOCATION_ARG)) {
        setDownloadLocation = args_.getBoolean(SET_DOWNLOAD_LOCATION_ARG);
      }
      if (args_.containsKey(READY_ONLY_MODE_ARG)) {
        readyOnlyMode = args_.getBoolean(READY_ONLY_MODE_ARG);
      }
    }
  }

  /**
   * Collects arguments in the inherited args bundle and attaches it to a new fragment in build();
   * the keys it writes are the ones injectFragmentArguments_ reads.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<SftpFileExplorerFragment_.FragmentBuilder_, SftpFileExplorerFragment>
  {


    @Override
    public SftpFileExplorerFragment build() {
      // Creates this subclass, not the parent type, so the threading overrides and setup above
      // apply even though the declared return type is SftpFileExplorerFragment.
      SftpFileExplorerFragment_ fragment_ = new SftpFileExplorerFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Returns the builder for chaining, e.g.
     * builder().setDownloadLocation(true).readyOnlyMode(false).build().
     */
    public SftpFileExplorerFragment_.FragmentBuilder_ setDownloadLocation(boolean setDownloadLocation) {
      args.putBoolean(SET_DOWNLOAD_LOCATION_ARG, setDownloadLocation);
      return this;
    }

    public SftpFileExplorerFragment_.FragmentBuilder_ readyOnlyMode(boolean readyOnlyMode) {
      args.putBoolean(READY_ONLY_MODE_ARG, readyOnlyMode);
      return this;
    }

  }

  /**
   * Key shared by the builder's writes and the argument reads in onCreate, so both sides always
   * use the same name.
   */
  public static final String SET_DOWNLOAD_LOCATION_ARG = "setDownloadLocation";

  public static final String READY_ONLY_MODE_ARG = "readyOnlyMode";

}
