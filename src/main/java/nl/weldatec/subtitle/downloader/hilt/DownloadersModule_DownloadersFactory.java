/*
 * Builds the map from Provider enum values to SubtitleDownloader implementations by gathering six
 * dependencies and handing them to DownloadersModule.INSTANCE.downloaders(). The factory keeps one
 * provider per dependency. Each get() pulls a value from every provider, in declaration order,
 * before the module method runs, so all six dependencies are obtained before the map exists. The
 * static downloaders() does the same work for callers that already hold the instances, and it
 * rejects a null map.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import nl.weldatec.subtitle.downloader.downloader.AddictedDownloader;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesAPIDownloader;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.downloader.RestClientDownloader;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitles.core.SubtitleDownloader;
import nl.weldatec.subtitles.core.domain.enums.Provider;
import nl.weldatec.subtitles.indexsubtitle.IndexSubtitleDownloader;

public final class DownloadersModule_DownloadersFactory implements Factory<Map<Provider, SubtitleDownloader>> {
  /**
   * The type is written out as dagger.internal.Provider because the short name Provider is taken
   * by the imported enum used as the map key.
   */
  private final dagger.internal.Provider<OpenSubtitlesAPIDownloader> openSubtitlesAPIDownloaderProvider;

  private final dagger.internal.Provider<AddictedDownloader> addictedDownloaderProvider;

  private final dagger.internal.Provider<OpenSubtitlesComDownloader> openSubtitlesComDownloaderProvider;

  private final dagger.internal.Provider<PrefUtils> prefUtilsProvider;

  private final dagger.internal.Provider<RestClientDownloader> restClientDownloaderProvider;

  private final dagger.internal.Provider<IndexSubtitleDownloader> indexSubtitleDownloaderProvider;

  /**
   * This constructor is private: instances come only from create(), which passes the same six
   * providers in the same order.
   */
  private DownloadersModule_DownloadersFactory(
      dagger.internal.Provider<OpenSubtitlesAPIDownloader> openSubtitlesAPIDownloaderProvider,
      dagger.internal.Provider<AddictedDownloader> addictedDownloaderProvider,
      dagger.internal.Provider<OpenSubtitlesComDownloader> openSubtitlesComDownloaderProvider,
      dagger.internal.Provider<PrefUtils> prefUtilsProvider,
      dagger.internal.Provider<RestClientDownloader> restClientDownloaderProvider,
      dagger.internal.Provider<IndexSubtitleDownloader> indexSubtitleDownloaderProvider) {
    this.openSubtitlesAPIDownloaderProvider = openSubtitlesAPIDownloaderProvider;
    this.addictedDownloaderProvider = addictedDownloaderProvider;
    this.openSubtitlesComDownloaderProvider = openSubtitlesComDownloaderProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.restClientDownloaderProvider = restClientDownloaderProvider;
    this.indexSubtitleDownloaderProvider = indexSubtitleDownloaderProvider;
  }

  @Override
  public Map<Provider, SubtitleDownloader> get() {
    // The arguments must follow the exact order of the downloaders() parameters. Every provider is
    // called on each get(), and the module method runs again each time.
    return downloaders(openSubtitlesAPIDownloaderProvider.get(), addictedDownloaderProvider.get(), openSubtitlesComDownloaderProvider.get(), prefUtilsProvider.get(), restClientDownloaderProvider.get(), indexSubtitleDownloaderProvider.get());
  }

  public static DownloadersModule_DownloadersFactory create(
      dagger.internal.Provider<OpenSubtitlesAPIDownloader> openSubtitlesAPIDownloaderProvider,
      dagger.internal.Provider<AddictedDownloader> addictedDownloaderProvider,
      dagger.internal.Provider<OpenSubtitlesComDownloader> openSubtitlesComDownloaderProvider,
      dagger.internal.Provider<PrefUtils> prefUtilsProvider,
      dagger.internal.Provider<RestClientDownloader> restClientDownloaderProvider,
      dagger.internal.Provider<IndexSubtitleDownloader> indexSubtitleDownloaderProvider) {
    return new DownloadersModule_DownloadersFactory(openSubtitlesAPIDownloaderProvider, addictedDownloaderProvider, openSubtitlesComDownloaderProvider, prefUtilsProvider, restClientDownloaderProvider, indexSubtitleDownloaderProvider);
  }

  /**
   * Static form for callers that already hold all six instances; it skips the providers entirely.
   */
  public static Map<Provider, SubtitleDownloader> downloaders(
      OpenSubtitlesAPIDownloader openSubtitlesAPIDownloader,
      AddictedDownloader addictedDownloader, OpenSubtitlesComDownloader openSubtitlesComDownloader,
      PrefUtils prefUtils, RestClientDownloader restClientDownloader,
      IndexSubtitleDownloader indexSubtitleDownloader) {
    // A null map from the module raises NullPointerException here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.downloaders(openSubtitlesAPIDownloader, addictedDownloader, openSubtitlesComDownloader, prefUtils, restClientDownloader, indexSubtitleDownloader));
  }
}
