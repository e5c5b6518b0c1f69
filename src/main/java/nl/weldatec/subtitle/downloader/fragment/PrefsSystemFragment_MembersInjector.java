/*
 * Fills the injected PrefUtils field of a PrefsSystemFragment for Dagger. injectMembers asks the
 * provider for a value on each call and passes it to the static setter, which writes the
 * package-visible field.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class PrefsSystemFragment_MembersInjector implements MembersInjector<PrefsSystemFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  public PrefsSystemFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
  }

  public static MembersInjector<PrefsSystemFragment> create(Provider<PrefUtils> prefUtilsProvider) {
    return new PrefsSystemFragment_MembersInjector(prefUtilsProvider);
  }

  @Override
  public void injectMembers(PrefsSystemFragment instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  /**
   * Usable directly to assign the field from an existing object, without a provider.
   */
  public static void injectPrefUtils(PrefsSystemFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
