/*
 * Dagger factory for SearchSubtitlesHandler, which needs preferences, an ad service, the main
 * coroutine scope and a subtitle service. get() takes one value from each of the four providers
 * and passes them to newInstance, which calls the constructor. create only wraps the providers,
 * and newInstance builds a handler from ready values. Every get() returns a new handler.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.service.SubtitleService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SearchSubtitlesHandler_Factory implements Factory<SearchSubtitlesHandler> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * Here the subtitle service comes last, after the three common dependencies, unlike
   * DownloadSubtitleHandler where it comes first.
   */
  private final Provider<SubtitleService> subtitleServiceProvider;

  public SearchSubtitlesHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<SubtitleService> subtitleServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.subtitleServiceProvider = subtitleServiceProvider;
  }

  @Override
  public SearchSubtitlesHandler get() {
    // Provider values are passed in constructor order: preferences, ad service, main scope,
    // subtitle service. Putting the subtitle service first, as the download factory does, would
    // not match this constructor.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get(), subtitleServiceProvider.get());
  }

  public static SearchSubtitlesHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider, Provider<SubtitleService> subtitleServiceProvider) {
    return new SearchSubtitlesHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider, subtitleServiceProvider);
  }

  /**
   * Builds a handler from ready values without any provider.
   */
  public static SearchSubtitlesHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope, SubtitleService subtitleService) {
    return new SearchSubtitlesHandler(prefUtils, adService, mainScope, subtitleService);
  }
}
