/*
 * Fills a SettingsHomeFragment's prefUtils and adService fields. create keeps the two providers,
 * and injectMembers pulls one value from each and hands it to the matching static setter, which
 * only assigns the field.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SettingsHomeFragment_MembersInjector implements MembersInjector<SettingsHomeFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private SettingsHomeFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
  }

  /**
   * This is the sole way to build an injector, since the constructor is private; the providers are
   * stored here and not yet invoked.
   */
  public static MembersInjector<SettingsHomeFragment> create(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider) {
    return new SettingsHomeFragment_MembersInjector(prefUtilsProvider, adServiceProvider);
  }

  @Override
  public void injectMembers(SettingsHomeFragment instance) {
    // prefUtils is assigned before adService, and nothing here checks the provided values for
    // null.
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectAdService(instance, adServiceProvider.get());
  }

  public static void injectPrefUtils(SettingsHomeFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectAdService(SettingsHomeFragment instance, AdService adService) {
    instance.adService = adService;
  }
}
