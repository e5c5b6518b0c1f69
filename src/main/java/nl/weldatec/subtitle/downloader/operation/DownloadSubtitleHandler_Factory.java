/*
 * Dagger factory for DownloadSubtitleHandler, which needs a subtitle service, preferences, an ad
 * service and the main coroutine scope. get() takes one value from each of the four providers and
 * passes them to newInstance, which calls the constructor. create only wraps the providers, and
 * newInstance serves callers that already hold the values. Every get() builds a new handler.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.service.SubtitleService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class DownloadSubtitleHandler_Factory implements Factory<DownloadSubtitleHandler> {
  /**
   * Unlike most handlers in this package, this one takes the subtitle service as its first
   * constructor parameter.
   */
  private final Provider<SubtitleService> subtitleServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public DownloadSubtitleHandler_Factory(Provider<SubtitleService> subtitleServiceProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.subtitleServiceProvider = subtitleServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public DownloadSubtitleHandler get() {
    // Provider values are passed in constructor order: subtitle service, preferences, ad service,
    // then main coroutine scope. Swapping two of them would pass them to the wrong constructor
    // parameters.
    return newInstance(subtitleServiceProvider.get(), prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static DownloadSubtitleHandler_Factory create(
      Provider<SubtitleService> subtitleServiceProvider, Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    return new DownloadSubtitleHandler_Factory(subtitleServiceProvider, prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  /**
   * Builds a handler directly from ready values, skipping the providers.
   */
  public static DownloadSubtitleHandler newInstance(SubtitleService subtitleService,
      PrefUtils prefUtils, AdService adService, CoroutineScope mainScope) {
    return new DownloadSubtitleHandler(subtitleService, prefUtils, adService, mainScope);
  }
}
