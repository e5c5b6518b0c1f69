/*
 * Holds, as a string, the class name serving as BindsModule's lazy map key.
 */
package nl.weldatec.subtitle.downloader.settings;

public final class SettingsHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsHomeViewModel keepFieldType;

  public static String lazyClassKeyName = "nl.weldatec.subtitle.downloader.settings.SettingsHomeViewModel";
}
