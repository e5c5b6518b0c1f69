/*
 * Replaces Hilt_SubtitleResultsActivity.inject() without calling super, so a
 * SubtitleResultsActivity_ gets only injectSubtitleResultsActivity_, guarded by its own injected
 * flag.
 */
package nl.weldatec.subtitle.downloader.activities;

/**
 * Hand-written Hilt base of the AndroidAnnotations subclass; the base activity's context listener
 * calls this inject().
 */
public abstract class Hilt_SubtitleResultsActivity_ extends SubtitleResultsActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SubtitleResultsActivity__GeneratedInjector) generatedComponent()).injectSubtitleResultsActivity_((SubtitleResultsActivity_) this);
    }
  }
}
