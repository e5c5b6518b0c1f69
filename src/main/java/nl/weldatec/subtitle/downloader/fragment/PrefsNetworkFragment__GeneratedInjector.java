/*
 * Hook through which the injection component fills a PrefsNetworkFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface PrefsNetworkFragment__GeneratedInjector {
  void injectPrefsNetworkFragment_(PrefsNetworkFragment_ prefsNetworkFragment);
}
