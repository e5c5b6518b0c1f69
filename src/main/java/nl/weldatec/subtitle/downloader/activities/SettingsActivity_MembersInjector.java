/*
 * Assigns a PrefUtils into the prefUtils field of SettingsActivity. injectMembers asks the
 * Provider for an instance on every call and passes it to the static injectPrefUtils, which can
 * also be called directly with a ready instance. create behaves the same as the constructor.
 */
package nl.weldatec.subtitle.downloader.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PrefUtils> prefUtilsProvider;

  public SettingsActivity_MembersInjector(Provider<PrefUtils> prefUtilsProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<PrefUtils> prefUtilsProvider) {
    return new SettingsActivity_MembersInjector(prefUtilsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  public static void injectPrefUtils(SettingsActivity instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
