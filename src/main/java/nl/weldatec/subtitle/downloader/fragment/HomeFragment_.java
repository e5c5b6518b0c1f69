/*
 * Connects a fragment subclass to its screen and threads. onCreate creates the preferences helper
 * and the search results adapter and registers this object for view callbacks. onCreateView
 * inflates home_fragment when the superclass returns no view. onViewCreated then leads to
 * onViewChanged, which finds the widgets, attaches click handlers and calls init. createSmbSearch
 * runs the inherited work on a background thread, while postSmbSearch, setAdapter and showSnackbar
 * are queued on the main thread, so they can be called from background work and still touch views.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.adapter.ImdbSearchResultsAdapter_;
import nl.weldatec.subtitle.downloader.dialog.MultiSelectSpinner;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.ImdbResult;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends Hilt_HomeFragment_
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
   * internalFindViewById depends on it.
   */
  private View contentView_;

  /**
   * Notifier owned by this instance. onCreate makes it current so the listener registered in init_
   * attaches here, and onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Beans keyed by class. getBean returns null for a class that was never put, and its unchecked
   * cast relies on putBean having stored a matching type.
   */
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
    // Without a view, lookups return null instead of throwing, so a call made before onCreateView
    // or after onDestroyView yields null.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters: this fragment's notifier becomes current before init_ registers the listener.
    // The previous notifier is restored afterwards, so later registrations go back to it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass takes priority; home_fragment is inflated only as a fallback, and
    // it is not attached to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.home_fragment, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the root and each widget found in onViewChanged, so the destroyed layout is not
    // held while the fragment lives on; the next view creation fills them again.
    contentView_ = null;
    languages = null;
    providers = null;
    searchQuery = null;
    downloadLocation = null;
    seasonEpisodeView = null;
    seasonEditText = null;
    episodeEditText = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Widget lookups can only succeed once the view exists, so onViewChanged is triggered here and
    // not in onCreate.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static HomeFragment_.FragmentBuilder_ builder() {
    return new HomeFragment_.FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    // Runs before super.onCreate, so sharedPrefs and adapter are set before the superclass's
    // creation code runs.
    sharedPrefs = new SharedPrefs_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    adapter = ImdbSearchResultsAdapter_.getInstance_(getActivity(), this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any lookup yields null if the layout lacks that id; each cast assumes the layout declares
    // the matching widget type.
    languages = (MultiSelectSpinner) hasViews.internalFindViewById(R.id.dropdownLanguages);
    providers = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.dropdownProviders);
    searchQuery = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.searchQuery);
    downloadLocation = (TextInputEditText) hasViews.internalFindViewById(R.id.downloadLocation);
    seasonEpisodeView = (LinearLayout) hasViews.internalFindViewById(R.id.seasonEpisode);
    seasonEditText = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.season);
    episodeEditText = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.episode);
    {
      // The search button is needed only for its click handler, so it stays a local and is skipped
      // when absent.
      View view = hasViews.internalFindViewById(R.id.searchButton);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            HomeFragment_.this.executeSearch();
          }
        });
      }
    }
    // The field is tapped rather than typed into to change the location; the handler is skipped if
    // the layout has no such field.
    if (downloadLocation != null) {
      downloadLocation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          HomeFragment_.this.changeDownloadLocation();
        }
      });
    }
    // init is called last, once every widget field and listener is in place.
    this.init();
  }

  @Override
  void createSmbSearch(final String downloadLocation, final String searchQueryText,
      final String provider, final List<String> selectedLanguages) {
    // Runs the inherited search off the main thread, with the arguments captured as finals. Any
    // Throwable is forwarded to the default uncaught exception handler so the failure is not lost
    // inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          HomeFragment_.super.createSmbSearch(downloadLocation, searchQueryText, provider, selectedLanguages);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void postSmbSearch(final String searchQueryText, final String provider,
      final List<String> selectedLanguages, final CustomFile file) {
    // Queues the inherited call on the main thread with no delay, so it may be invoked from a
    // background thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        HomeFragment_.super.postSmbSearch(searchQueryText, provider, selectedLanguages, file);
      }
    }, 0L);
  }

  @Override
  protected void setAdapter(final ImdbResult imdbResult) {
    // The adapter is set on the main thread, so a result produced in the background can be applied
    // here.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        HomeFragment_.super.setAdapter(imdbResult);
      }
    }, 0L);
  }

  @Override
  protected void showSnackbar(final String message, final int length) {
    // Moves the snackbar onto the main thread with its message and length unchanged.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        HomeFragment_.super.showSnackbar(message,length);
      }
    }, 0L);
  }

  /**
   * build attaches the bundle gathered by the builder to a new HomeFragment_ and returns it typed
   * as HomeFragment, so callers get the fully wired instance.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment> {
    @Override
    public HomeFragment build() {
      HomeFragment_ fragment_ = new HomeFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
