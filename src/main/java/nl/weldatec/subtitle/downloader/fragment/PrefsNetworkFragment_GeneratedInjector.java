/*
 * Hook through which the injection component fills a PrefsNetworkFragment instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface PrefsNetworkFragment_GeneratedInjector {
  void injectPrefsNetworkFragment(PrefsNetworkFragment prefsNetworkFragment);
}
