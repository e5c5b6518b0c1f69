/*
 * Hook through which the injection component fills a PrefsSystemFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface PrefsSystemFragment__GeneratedInjector {
  void injectPrefsSystemFragment_(PrefsSystemFragment_ prefsSystemFragment);
}
