/*
 * Dagger factory for SearchVideosHandler, which needs preferences, an ad service, the main
 * coroutine scope and a subtitle service. get() takes one value from each provider and passes them
 * to newInstance, which calls the constructor. create wraps the four providers, and newInstance
 * lets callers build a handler from values they already have. Every get() returns a new handler.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.service.SubtitleService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SearchVideosHandler_Factory implements Factory<SearchVideosHandler> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * As in the subtitle-search factory, the subtitle service follows the three common dependencies.
   */
  private final Provider<SubtitleService> subtitleServiceProvider;

  public SearchVideosHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<SubtitleService> subtitleServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.subtitleServiceProvider = subtitleServiceProvider;
  }

  @Override
  public SearchVideosHandler get() {
    // Arguments follow constructor order: preferences, ad service, main coroutine scope, then
    // subtitle service.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get(), subtitleServiceProvider.get());
  }

  public static SearchVideosHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider, Provider<SubtitleService> subtitleServiceProvider) {
    return new SearchVideosHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider, subtitleServiceProvider);
  }

  /**
   * Builds a handler directly from ready values, skipping the providers.
   */
  public static SearchVideosHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope, SubtitleService subtitleService) {
    return new SearchVideosHandler(prefUtils, adService, mainScope, subtitleService);
  }
}
