/*
 * Fills the three injected fields of a PrefsFragment for Dagger's MembersInjector. The constructor
 * or create keeps one provider per dependency. injectMembers asks each provider for a value in a
 * fixed order (preferences helper, downloader, ad service) and hands it to the matching static
 * setter, which writes straight into the fragment's package-visible field.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class PrefsFragment_MembersInjector implements MembersInjector<PrefsFragment> {
  /**
   * Each provider is asked again on every injectMembers call, so whether fragments share an
   * instance depends on the provider's own scope.
   */
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<OpenSubtitlesComDownloader> downloaderProvider;

  private final Provider<AdService> adServiceProvider;

  public PrefsFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider,
      Provider<OpenSubtitlesComDownloader> downloaderProvider,
      Provider<AdService> adServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.downloaderProvider = downloaderProvider;
    this.adServiceProvider = adServiceProvider;
  }

  public static MembersInjector<PrefsFragment> create(Provider<PrefUtils> prefUtilsProvider,
      Provider<OpenSubtitlesComDownloader> downloaderProvider,
      Provider<AdService> adServiceProvider) {
    return new PrefsFragment_MembersInjector(prefUtilsProvider, downloaderProvider, adServiceProvider);
  }

  @Override
  public void injectMembers(PrefsFragment instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectDownloader(instance, downloaderProvider.get());
    injectAdService(instance, adServiceProvider.get());
  }

  /**
   * These static setters let a caller assign one field directly from an existing object, without
   * going through a provider.
   */
  public static void injectPrefUtils(PrefsFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  @Named("openSubtitlesComDownloader")
  public static void injectDownloader(PrefsFragment instance,
      OpenSubtitlesComDownloader downloader) {
    instance.downloader = downloader;
  }

  public static void injectAdService(PrefsFragment instance, AdService adService) {
    instance.adService = adService;
  }
}
