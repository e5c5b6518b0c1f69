/*
 * Subclass of the system settings fragment that adds AndroidAnnotations plumbing: a bean map,
 * lookup of views within the held content view, and a builder that creates this subclass. During
 * creation its own OnViewChangedNotifier is made current and the earlier one is restored
 * afterwards. onViewCreated notifies it once the view exists.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrefsSystemFragment_ extends Hilt_PrefsSystemFragment_ implements BeanHolder, HasViews {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Keyed by class, so a second putBean for the same class overwrites, and a missing class yields
   * null from getBean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  private View contentView_;

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
  }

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
    // Gives null whenever no content view is held, which is before onCreateView or after
    // onDestroyView.
    return contentView_ == null ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier that was current before is kept and put back after super.onCreate, so only this
    // fragment's creation runs with its own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the destroyed view so that lookups return null until the next onCreateView.
    contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PrefsSystemFragment> {
    @Override
    public PrefsSystemFragment build() {
      // Instantiates the subclass and attaches the arguments gathered by the builder.
      PrefsSystemFragment_ fragment_ = new PrefsSystemFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
