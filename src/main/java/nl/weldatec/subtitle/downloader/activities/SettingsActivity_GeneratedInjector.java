/*
 * Hilt_SettingsActivity casts the app component to this interface and calls it once per activity.
 */
package nl.weldatec.subtitle.downloader.activities;

/**
 * Fills the injected fields of the SettingsActivity instance passed in.
 */
public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
