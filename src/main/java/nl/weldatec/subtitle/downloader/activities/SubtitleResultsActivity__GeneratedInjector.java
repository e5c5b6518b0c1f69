package nl.weldatec.subtitle.downloader.activities;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface SubtitleResultsActivity__GeneratedInjector {
  // Entry point through which a SubtitleResultsActivity_ receives its injected fields.
  void injectSubtitleResultsActivity_(SubtitleResultsActivity_ subtitleResultsActivity_);
}
