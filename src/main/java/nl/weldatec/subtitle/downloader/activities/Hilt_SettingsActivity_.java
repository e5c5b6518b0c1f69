/*
 * Replaces Hilt_SettingsActivity.inject() without calling super, so a SettingsActivity_ gets only
 * injectSettingsActivity_, guarded by its own injected flag.
 */
package nl.weldatec.subtitle.downloader.activities;

/**
 * Hand-written Hilt base of the AndroidAnnotations subclass; the base activity's context listener
 * calls this inject().
 */
public abstract class Hilt_SettingsActivity_ extends SettingsActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsActivity__GeneratedInjector) generatedComponent()).injectSettingsActivity_((SettingsActivity_) this);
    }
  }
}
