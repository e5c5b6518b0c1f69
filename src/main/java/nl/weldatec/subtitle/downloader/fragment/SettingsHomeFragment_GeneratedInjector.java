/*
 * Declares the single hook through which Hilt injects a SettingsHomeFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface SettingsHomeFragment_GeneratedInjector {
  void injectSettingsHomeFragment(SettingsHomeFragment settingsHomeFragment);
}
