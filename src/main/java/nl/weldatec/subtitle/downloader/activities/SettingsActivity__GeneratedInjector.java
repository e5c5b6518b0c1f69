/*
 * Declares one hook that takes a SettingsActivity_ instance for injection.
 */
package nl.weldatec.subtitle.downloader.activities;

public interface SettingsActivity__GeneratedInjector {
  void injectSettingsActivity_(SettingsActivity_ settingsActivity);
}
