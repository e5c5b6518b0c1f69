/*
 * Fills the three dependency fields of a HomeFragmentV2 (ad service, pref utils, metadata service)
 * from Dagger providers kept since create. injectMembers takes one instance from each provider per
 * call and passes it to a static setter. Each setter assigns the fragment's field directly, so a
 * setter also works alone on a single field.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.service.MetadataService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class HomeFragmentV2_MembersInjector implements MembersInjector<HomeFragmentV2> {
  private final Provider<AdService> adServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<MetadataService> metadataServiceProvider;

  /**
   * Private, so create is the only way to build one. It stores the providers without calling them.
   */
  private HomeFragmentV2_MembersInjector(Provider<AdService> adServiceProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<MetadataService> metadataServiceProvider) {
    this.adServiceProvider = adServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.metadataServiceProvider = metadataServiceProvider;
  }

  public static MembersInjector<HomeFragmentV2> create(Provider<AdService> adServiceProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<MetadataService> metadataServiceProvider) {
    return new HomeFragmentV2_MembersInjector(adServiceProvider, prefUtilsProvider, metadataServiceProvider);
  }

  /**
   * Injects in this order: ad service, pref utils, then metadata service. If a provider throws,
   * the fields after it stay unset.
   */
  @Override
  public void injectMembers(HomeFragmentV2 instance) {
    injectAdService(instance, adServiceProvider.get());
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectMetadataService(instance, metadataServiceProvider.get());
  }

  public static void injectAdService(HomeFragmentV2 instance, AdService adService) {
    instance.adService = adService;
  }

  public static void injectPrefUtils(HomeFragmentV2 instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectMetadataService(HomeFragmentV2 instance,
      MetadataService metadataService) {
    instance.metadataService = metadataService;
  }
}
