/*
 * Injects a SettingsHomeFragment on attach and supplies the factory its default ViewModels come
 * from, both backed by AppComponent.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import nl.weldatec.subtitle.downloader.hilt.AppComponent;

/**
 * Hand-written Hilt base: injects the fragment once, when it is first attached.
 */
public abstract class Hilt_SettingsHomeFragment extends Fragment {
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  /**
   * by viewModels() gets its SettingsHomeViewModel, built with its dependencies, from here.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A new factory on each call; create ignores modelClass and always returns a
    // SettingsHomeViewModel, so a request for any other class fails with ClassCastException at the
    // caller.
    return new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // requireContext throws if the fragment is not attached; each create builds a new
        // ViewModel around the shared AdService.
        return (T) AppComponent.from(requireContext()).settingsHomeViewModel();
      }
    };
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      AppComponent.from(getContext()).injectSettingsHomeFragment((SettingsHomeFragment) this);
    }
  }
}
