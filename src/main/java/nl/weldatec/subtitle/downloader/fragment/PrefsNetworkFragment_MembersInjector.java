/*
 * Fills the injected PrefUtils field of a PrefsNetworkFragment for Dagger. injectMembers asks the
 * provider for a value on each call and passes it to the static setter, which assigns the
 * package-visible field directly.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class PrefsNetworkFragment_MembersInjector implements MembersInjector<PrefsNetworkFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  public PrefsNetworkFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
  }

  public static MembersInjector<PrefsNetworkFragment> create(Provider<PrefUtils> prefUtilsProvider) {
    return new PrefsNetworkFragment_MembersInjector(prefUtilsProvider);
  }

  @Override
  public void injectMembers(PrefsNetworkFragment instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  /**
   * Can also be called directly to set the field from an existing object, without a provider.
   */
  public static void injectPrefUtils(PrefsNetworkFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
