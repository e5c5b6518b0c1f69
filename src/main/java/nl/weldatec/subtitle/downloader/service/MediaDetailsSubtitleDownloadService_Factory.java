/*
 * Builds MediaDetailsSubtitleDownloadService objects for Dagger from five providers: the subtitle
 * service, PrefUtils, the analytics handler and two coroutine scopes. create stores the providers,
 * and get reads each one and hands the values to newInstance, which calls the constructor with the
 * arguments in the same order. Both scopes have the type CoroutineScope, so only their position
 * tells the IO scope from the main one.
 */
package nl.weldatec.subtitle.downloader.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.operation.AnalyticsHandler;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class MediaDetailsSubtitleDownloadService_Factory implements Factory<MediaDetailsSubtitleDownloadService> {
  private final Provider<SubtitleService> subtitleServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AnalyticsHandler> analyticsHandlerProvider;

  /**
   * Has the same type as mainScopeProvider, so swapping the two at construction would still
   * compile but would hand the service the wrong scope.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private MediaDetailsSubtitleDownloadService_Factory(
      Provider<SubtitleService> subtitleServiceProvider, Provider<PrefUtils> prefUtilsProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider, Provider<CoroutineScope> ioScopeProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.subtitleServiceProvider = subtitleServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public MediaDetailsSubtitleDownloadService get() {
    // Reads every provider once, in constructor order, and builds a new service on each call.
    return newInstance(subtitleServiceProvider.get(), prefUtilsProvider.get(), analyticsHandlerProvider.get(), ioScopeProvider.get(), mainScopeProvider.get());
  }

  public static MediaDetailsSubtitleDownloadService_Factory create(
      Provider<SubtitleService> subtitleServiceProvider, Provider<PrefUtils> prefUtilsProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider, Provider<CoroutineScope> ioScopeProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new MediaDetailsSubtitleDownloadService_Factory(subtitleServiceProvider, prefUtilsProvider, analyticsHandlerProvider, ioScopeProvider, mainScopeProvider);
  }

  public static MediaDetailsSubtitleDownloadService newInstance(
      SubtitleService subtitleService, PrefUtils prefUtils, AnalyticsHandler analyticsHandler,
      CoroutineScope ioScope, CoroutineScope mainScope) {
    // Argument order must match the constructor exactly, because the two CoroutineScope parameters
    // cannot be told apart by type.
    return new MediaDetailsSubtitleDownloadService(subtitleService, prefUtils, analyticsHandler, ioScope, mainScope);
  }
}
