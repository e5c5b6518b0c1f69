/*
 * Subclass used in place of PrefsBackupFragment and created through its builder. It assigns
 * errorDisplayer before the parent onCreate runs, so the listeners wired there find it set. It
 * also keeps the content view for id lookups until the view is destroyed, holds beans in a map
 * keyed by class, and moves restore onto BackgroundExecutor.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import nl.weldatec.subtitle.downloader.util.ErrorDisplayer_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrefsBackupFragment_ extends Hilt_PrefsBackupFragment_
    implements BeanHolder, HasViews {

  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return contentView_ = super.onCreateView(inflater, container, savedInstanceState);
  }

  private void init_(Bundle savedInstanceState) {
    errorDisplayer = ErrorDisplayer_.getInstance_(getActivity(), this);
  }

  public static PrefsBackupFragment_.FragmentBuilder_ builder() {
    return new PrefsBackupFragment_.FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier while init_ and the parent onCreate run, then puts the
    // previous one back, so registrations made in that window go only to this fragment.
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
    // Before onCreateView or after onDestroyView there is no view, so every lookup returns null.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // A second bean for the same class replaces the first, and getBean returns null for a class
    // never stored.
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
  protected void restore(final Object fileName) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          // Calls the parent restore on the executor's thread. Any Throwable escaping it, not only
          // an IOException, is handed to the default uncaught exception handler.
          PrefsBackupFragment_.super.restore(fileName);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  public static class FragmentBuilder_ extends FragmentBuilder<PrefsBackupFragment_.FragmentBuilder_, PrefsBackupFragment> {

    @Override
    public PrefsBackupFragment build() {
      // Builds this subclass rather than the parent so the overrides above apply, and attaches the
      // builder's argument bundle.
      PrefsBackupFragment_ fragment_ = new PrefsBackupFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
