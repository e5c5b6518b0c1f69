/*
 * Injects PrefsFragment_ instances on attach, with PrefsFragment's injector.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.Context;

import nl.weldatec.subtitle.downloader.hilt.AppComponent;

/**
 * Hand-written Hilt base: injects the fragment once, when it is first attached.
 */
public abstract class Hilt_PrefsFragment_ extends PrefsFragment {
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  /**
   * Because PrefsFragment extends Hilt_PrefsFragment, super.onAttach there calls this inject()
   * first; the second call here finds the flag set.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      AppComponent.from(getContext()).injectPrefsFragment_((PrefsFragment_) this);
    }
  }
}
