/*
 * Declares the method that fills a SearchSettingsBottomSheet's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface SearchSettingsBottomSheet_GeneratedInjector {
  void injectSearchSettingsBottomSheet(SearchSettingsBottomSheet searchSettingsBottomSheet);
}
