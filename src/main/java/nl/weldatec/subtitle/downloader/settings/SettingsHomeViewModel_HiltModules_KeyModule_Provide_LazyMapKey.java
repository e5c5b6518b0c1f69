/*
 * Holds, as a string, the class name serving as KeyModule's lazy map key.
 */
package nl.weldatec.subtitle.downloader.settings;

public final class SettingsHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsHomeViewModel keepFieldType;

  public static String lazyClassKeyName = "nl.weldatec.subtitle.downloader.settings.SettingsHomeViewModel";
}
