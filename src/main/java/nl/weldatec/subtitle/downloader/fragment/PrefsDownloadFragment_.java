/*
 * Subclass used in place of PrefsDownloadFragment and created through its builder. Before the
 * parent onCreate runs, it copies the showLanguages argument into the field. It routes the account
 * check onto BackgroundExecutor and the login result onto the main thread through
 * UiThreadExecutor. It also keeps the content view for id lookups while the view exists and holds
 * beans in a map keyed by class.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrefsDownloadFragment_ extends Hilt_PrefsDownloadFragment_
    implements BeanHolder, HasViews {

  /**
   * Used as the key both by the builder's showLanguages method and by injectFragmentArguments_, so
   * the value written is the value read back.
   */
  public static final String SHOW_LANGUAGES_ARG = "showLanguages";

  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return contentView_ = super.onCreateView(inflater, container, savedInstanceState);
  }

  private void init_(Bundle savedInstanceState) {
    injectFragmentArguments_();
  }

  public static PrefsDownloadFragment_.FragmentBuilder_ builder() {
    return new PrefsDownloadFragment_.FragmentBuilder_();
  }

  private void injectFragmentArguments_() {
    // With no arguments or no showLanguages key, the field keeps its default false; for example,
    // builder().build() leaves the language dialog closed.
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey(SHOW_LANGUAGES_ARG)) {
        showLanguages = args_.getBoolean(SHOW_LANGUAGES_ARG);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must run before the parent onCreate, which reads showLanguages. The notifier swap
    // sends registrations made during that time to this fragment, and the previous notifier is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when no view exists yet or the view was destroyed.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // Storing under the same class overwrites the earlier bean, and a class never stored gives
    // null.
    beans_.put(clazz, bean);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  void checkOpenSubtitlesAccount(final String username, final String password, final Preference passwordPref) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          // Any Throwable escaping the parent method is handed to the default uncaught exception
          // handler.
          PrefsDownloadFragment_.super.checkOpenSubtitlesAccount(username, password, passwordPref);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  void showOpenSubtitlesLoginResult(final boolean loginOK, final Preference passwordPref) {
    // Posts the parent's display step to the main thread, because the caller runs on the
    // background executor.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PrefsDownloadFragment_.super.showOpenSubtitlesLoginResult(loginOK, passwordPref);
      }
    }
    , 0L);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<PrefsDownloadFragment_.FragmentBuilder_, PrefsDownloadFragment> {

    @Override
    public PrefsDownloadFragment build() {
      // Builds this subclass so the argument copy and thread routing above apply;
      // showLanguages(true) puts the flag into args before this is called.
      PrefsDownloadFragment_ fragment_ = new PrefsDownloadFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public PrefsDownloadFragment_.FragmentBuilder_ showLanguages(boolean showLanguages) {
      args.putBoolean(SHOW_LANGUAGES_ARG, showLanguages);
      return this;
    }
  }
}
