/*
 * Declares the method that fills a SettingsCategoryFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface SettingsCategoryFragment_GeneratedInjector {
  void injectSettingsCategoryFragment(SettingsCategoryFragment settingsCategoryFragment);
}
