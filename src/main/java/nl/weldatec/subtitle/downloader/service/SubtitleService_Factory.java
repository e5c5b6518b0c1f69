/*
 * Builds SubtitleService objects for Dagger from a Context, a map of subtitle downloaders keyed by
 * provider enum, a default OpenSubtitlesComDownloader, PrefUtils and a main CoroutineScope. create
 * stores the five providers, and get reads each one and passes the values to newInstance in
 * constructor order. newInstance is the plain constructor call and can be used outside the graph
 * with ready values.
 */
package nl.weldatec.subtitle.downloader.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitles.core.SubtitleDownloader;

public final class SubtitleService_Factory implements Factory<SubtitleService> {
  private final Provider<Context> contextProvider;

  /**
   * Maps each nl.weldatec.subtitles.core.domain.enums.Provider value to its SubtitleDownloader.
   * The enum is written fully qualified because its simple name Provider clashes with the imported
   * dagger.internal.Provider.
   */
  private final Provider<Map<nl.weldatec.subtitles.core.domain.enums.Provider, SubtitleDownloader>> downloadersPerProvider;

  /**
   * Supplies the downloader that is passed apart from the map, as the defaultDownloader
   * constructor argument.
   */
  private final Provider<OpenSubtitlesComDownloader> defaultDownloaderProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private SubtitleService_Factory(Provider<Context> contextProvider,
      Provider<Map<nl.weldatec.subtitles.core.domain.enums.Provider, SubtitleDownloader>> downloadersPerProvider,
      Provider<OpenSubtitlesComDownloader> defaultDownloaderProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.contextProvider = contextProvider;
    this.downloadersPerProvider = downloadersPerProvider;
    this.defaultDownloaderProvider = defaultDownloaderProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public SubtitleService get() {
    // Each call yields a new SubtitleService and reads every provider once, in field order.
    return newInstance(contextProvider.get(), downloadersPerProvider.get(), defaultDownloaderProvider.get(), prefUtilsProvider.get(), mainScopeProvider.get());
  }

  public static SubtitleService_Factory create(Provider<Context> contextProvider,
      Provider<Map<nl.weldatec.subtitles.core.domain.enums.Provider, SubtitleDownloader>> downloadersPerProvider,
      Provider<OpenSubtitlesComDownloader> defaultDownloaderProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<CoroutineScope> mainScopeProvider) {
    return new SubtitleService_Factory(contextProvider, downloadersPerProvider, defaultDownloaderProvider, prefUtilsProvider, mainScopeProvider);
  }

  public static SubtitleService newInstance(Context context,
      Map<nl.weldatec.subtitles.core.domain.enums.Provider, SubtitleDownloader> downloadersPerProvider,
      OpenSubtitlesComDownloader defaultDownloader, PrefUtils prefUtils,
      CoroutineScope mainScope) {
    return new SubtitleService(context, downloadersPerProvider, defaultDownloader, prefUtils, mainScope);
  }
}
