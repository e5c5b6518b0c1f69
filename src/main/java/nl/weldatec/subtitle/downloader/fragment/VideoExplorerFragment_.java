/*
 * Subclass of VideoExplorerFragment with the same setup as its SFTP counterpart. During onCreate
 * it loads preferences, the operation executor and the setDownloadLocation and readyOnlyMode
 * arguments, then binds the list RecyclerView and calls init() once the view is created. Of its
 * threading overrides, only retrieveFiles runs on a background executor. File additions,
 * completion, navigation, refresh, data changes, snackbars and activity notifications are all
 * posted to the UI thread, so the background retrieval can call them directly. Instances with
 * arguments come from the nested builder.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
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

public final class VideoExplorerFragment_
  extends Hilt_VideoExplorerFragment_
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this instance; init_ registers the fragment on it and onViewCreated fires
   * it, which leads to onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Null outside the span between onCreateView and onDestroyView, and internalFindViewById relies
   * on that to return null.
   */
  private View contentView_;
  /**
   * Class-keyed bean store: a later put for the same class overwrites the earlier one.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier for the duration of init_ and super.onCreate ensures the listener
    // registration lands here; the old notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating fragment_file_explorer, without attaching it to container, only if
    // the parent supplies no view.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_file_explorer, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view and the list so neither outlives the destroyed view hierarchy.
    contentView_ = null;
    recyclerView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow onCreateView so that contentView_ is set when onViewChanged looks up the
    // RecyclerView.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static VideoExplorerFragment_.FragmentBuilder_ builder() {
    return new VideoExplorerFragment_.FragmentBuilder_();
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
    // recyclerView is assigned before init() so init() can use it.
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.listview);
    init();
  }

  @Override
  void addFileInternal(final File file) {
    // Each file passed in is handed to the parent on the UI thread, in posting order.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VideoExplorerFragment_.super.addFileInternal(file);
      }

    }
    , 0L);
  }

  @Override
  protected void finished() {
    // The parent's completion step runs on the UI thread even when reported from the background
    // retrieval.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VideoExplorerFragment_.super.finished();
      }

    }
    , 0L);
  }

  @Override
  public void goToDirectory(final CustomFile file) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VideoExplorerFragment_.super.goToDirectory(file);
      }

    }
    , 0L);
  }

  @Override
  protected void notifyActivity(final Event event, final Object... object) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VideoExplorerFragment_.super.notifyActivity(event, object);
      }

    }
    , 0L);
  }

  @Override
  protected void notifyDataChanged() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VideoExplorerFragment_.super.notifyDataChanged();
      }

    }
    , 0L);
  }

  @Override
  protected void refresh(final CustomFile file) {
    // The parent refresh is reached through two successive UI-thread posts, the second issued from
    // inside the first.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        UiThreadExecutor.runTask("", new Runnable() {


          @Override
          public void run() {
            VideoExplorerFragment_.super.refresh(file);
          }

        }
        , 0L);
      }

    }
    , 0L);
  }

  @Override
  protected void retrieveFiles() {
    // The only override here that leaves the UI thread; a Throwable is passed to the default
    // uncaught exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          VideoExplorerFragment_.super.retrieveFiles();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void showSnackbar(final String message, final int length) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VideoExplorerFragment_.super.showSnackbar(message, length);
      }

    }
    , 0L);
  }

  private void injectFragmentArguments_() {
    // A missing bundle or missing key leaves the matching field at its initial value.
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
   * Writes boolean arguments under the same keys that injectFragmentArguments_ reads, and build()
   * attaches them to a new VideoExplorerFragment_.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<VideoExplorerFragment_.FragmentBuilder_, VideoExplorerFragment>
  {


    @Override
    public VideoExplorerFragment build() {
      // The concrete subclass is built so its overrides and onCreate setup take effect.
      VideoExplorerFragment_ fragment_ = new VideoExplorerFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public VideoExplorerFragment_.FragmentBuilder_ setDownloadLocation(boolean setDownloadLocation) {
      args.putBoolean(SET_DOWNLOAD_LOCATION_ARG, setDownloadLocation);
      return this;
    }

    public VideoExplorerFragment_.FragmentBuilder_ readyOnlyMode(boolean readyOnlyMode) {
      args.putBoolean(READY_ONLY_MODE_ARG, readyOnlyMode);
      return this;
    }

  }

  /**
   * A single constant is used for both writing and reading, so the builder and injection cannot
   * disagree on the key.
   */
  public static final String SET_DOWNLOAD_LOCATION_ARG = "setDownloadLocation";

  public static final String READY_ONLY_MODE_ARG = "readyOnlyMode";

}
