/*
 * Declares a single void method that accepts a SubtitleResultsActivity as its only argument.
 */
package nl.weldatec.subtitle.downloader.activities;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface SubtitleResultsActivity_GeneratedInjector {
  void injectSubtitleResultsActivity(SubtitleResultsActivity subtitleResultsActivity);
}
