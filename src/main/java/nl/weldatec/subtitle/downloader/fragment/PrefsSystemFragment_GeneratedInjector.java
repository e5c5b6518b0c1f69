/*
 * Hook through which the injection component fills a PrefsSystemFragment instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface PrefsSystemFragment_GeneratedInjector {
  void injectPrefsSystemFragment(PrefsSystemFragment prefsSystemFragment);
}
