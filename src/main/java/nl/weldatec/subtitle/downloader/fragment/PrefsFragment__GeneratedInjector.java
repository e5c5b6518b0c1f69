/*
 * Hook through which the injection component fills a PrefsFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface PrefsFragment__GeneratedInjector {
  void injectPrefsFragment_(PrefsFragment_ prefsFragment);
}
