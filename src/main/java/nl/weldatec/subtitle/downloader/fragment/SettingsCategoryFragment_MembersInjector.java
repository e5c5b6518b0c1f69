/*
 * Fills the prefUtils, downloader and metadataService fields of a SettingsCategoryFragment from
 * three Dagger providers. create stores the providers. injectMembers then fetches one value from
 * each provider and writes it through the matching static setter. The static setters can also be
 * called on their own with values already in hand.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.service.MetadataService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SettingsCategoryFragment_MembersInjector implements MembersInjector<SettingsCategoryFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<OpenSubtitlesComDownloader> downloaderProvider;

  private final Provider<MetadataService> metadataServiceProvider;

  private SettingsCategoryFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider,
      Provider<OpenSubtitlesComDownloader> downloaderProvider,
      Provider<MetadataService> metadataServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.downloaderProvider = downloaderProvider;
    this.metadataServiceProvider = metadataServiceProvider;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an injector; it keeps
   * the providers and does not call them until injectMembers runs.
   */
  public static MembersInjector<SettingsCategoryFragment> create(
      Provider<PrefUtils> prefUtilsProvider,
      Provider<OpenSubtitlesComDownloader> downloaderProvider,
      Provider<MetadataService> metadataServiceProvider) {
    return new SettingsCategoryFragment_MembersInjector(prefUtilsProvider, downloaderProvider, metadataServiceProvider);
  }

  @Override
  public void injectMembers(SettingsCategoryFragment instance) {
    // Each call asks every provider for a value again, so injecting two fragments makes three get
    // calls apiece; fields are written in the order prefUtils, downloader, metadataService.
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectDownloader(instance, downloaderProvider.get());
    injectMetadataService(instance, metadataServiceProvider.get());
  }

  public static void injectPrefUtils(SettingsCategoryFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectDownloader(SettingsCategoryFragment instance,
      @Named("openSubtitlesComDownloader") OpenSubtitlesComDownloader downloader) {
    instance.downloader = downloader;
  }

  public static void injectMetadataService(SettingsCategoryFragment instance,
      MetadataService metadataService) {
    instance.metadataService = metadataService;
  }
}
