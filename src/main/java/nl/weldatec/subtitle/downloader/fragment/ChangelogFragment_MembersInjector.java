/*
 * Dagger members injector for ChangelogFragment: create stores providers for AdService and
 * PrefUtils, and each injectMembers call takes one value from each provider and assigns it to the
 * fragment's adService field and then its prefUtils field. The static inject methods each set a
 * single field and need no injector instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangelogFragment_MembersInjector implements MembersInjector<ChangelogFragment> {
  private final Provider<AdService> adServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  // Private, so instances come only from create.
  private ChangelogFragment_MembersInjector(Provider<AdService> adServiceProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    this.adServiceProvider = adServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public void injectMembers(ChangelogFragment instance) {
    injectAdService(instance, adServiceProvider.get());
    injectPrefUtils(instance, prefUtilsProvider.get());
  }

  public static MembersInjector<ChangelogFragment> create(Provider<AdService> adServiceProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    return new ChangelogFragment_MembersInjector(adServiceProvider, prefUtilsProvider);
  }

  public static void injectAdService(ChangelogFragment instance, AdService adService) {
    instance.adService = adService;
  }

  public static void injectPrefUtils(ChangelogFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }
}
