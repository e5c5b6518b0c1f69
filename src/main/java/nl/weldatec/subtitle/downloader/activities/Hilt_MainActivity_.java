/*
 * Overrides inject() without calling super, so a MainActivity_ is injected through
 * injectMainActivity_, at most once thanks to its own flag.
 */
package nl.weldatec.subtitle.downloader.activities;

/**
 * Hand-written Hilt base of the AndroidAnnotations subclass; the base activity's context listener
 * calls this inject().
 */
public abstract class Hilt_MainActivity_ extends MainActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity__GeneratedInjector) generatedComponent()).injectMainActivity_((MainActivity_) this);
    }
  }
}
