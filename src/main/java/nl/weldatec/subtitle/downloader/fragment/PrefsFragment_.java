/*
 * Subclass used in place of PrefsFragment and created through its builder. It assigns
 * errorDisplayer from ErrorDisplayer_ before the parent onCreate runs. It also keeps the content
 * view for id lookups until the view is destroyed and holds beans in a map keyed by class.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import nl.weldatec.subtitle.downloader.util.ErrorDisplayer_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrefsFragment_ extends Hilt_PrefsFragment_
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

  public static PrefsFragment_.FragmentBuilder_ builder() {
    return new PrefsFragment_.FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier around init_ and the parent onCreate sends any
    // registrations made then to this fragment, and the previous notifier is restored afterwards.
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
    // There is no view before onCreateView or after onDestroyView, so lookups return null then.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // Holds one bean per class: storing again replaces it, and getBean gives null for a class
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

  public static class FragmentBuilder_ extends FragmentBuilder<PrefsFragment_.FragmentBuilder_, PrefsFragment> {

    @Override
    public PrefsFragment build() {
      // Returns this subclass so errorDisplayer gets set during onCreate, and attaches the
      // builder's arguments.
      PrefsFragment_ fragment_ = new PrefsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
