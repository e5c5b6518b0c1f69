/*
 * Fills the injectable fields of a HomeFragment. Each Provider passed to the constructor or create
 * supplies one value per injectMembers call. The static inject methods write those values straight
 * into the fields, so they can also be used on their own with an instance and a value.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.downloader.PodnapisiDownloader;
import nl.weldatec.subtitle.downloader.operation.Debouncer;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<PodnapisiDownloader> podnapisiDownloaderProvider;

  private final Provider<Debouncer> debouncerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public HomeFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider,
      Provider<PodnapisiDownloader> podnapisiDownloaderProvider,
      Provider<Debouncer> debouncerProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.podnapisiDownloaderProvider = podnapisiDownloaderProvider;
    this.debouncerProvider = debouncerProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<PrefUtils> prefUtilsProvider,
      Provider<PodnapisiDownloader> podnapisiDownloaderProvider,
      Provider<Debouncer> debouncerProvider) {
    return new HomeFragment_MembersInjector(prefUtilsProvider, podnapisiDownloaderProvider, debouncerProvider);
  }

  /**
   * Calls get on each provider on every invocation, so whether a value is shared or new depends on
   * the provider. Fields are set in order: prefs, downloader, debouncer.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectPodnapisiDownloader(instance, podnapisiDownloaderProvider.get());
    injectDebouncer(instance, debouncerProvider.get());
  }

  public static void injectPrefUtils(HomeFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectPodnapisiDownloader(HomeFragment instance,
      PodnapisiDownloader podnapisiDownloader) {
    instance.podnapisiDownloader = podnapisiDownloader;
  }

  public static void injectDebouncer(HomeFragment instance, Debouncer debouncer) {
    instance.debouncer = debouncer;
  }
}
