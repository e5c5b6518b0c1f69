/*
 * Dagger factory that builds DownloadSubtitleExceptionHandler objects from three providers. Each
 * get() call takes one value from each provider and passes them to newInstance, which calls the
 * constructor directly. create wraps the providers in a factory, and newInstance lets callers
 * build a handler from values they already have. Every get() returns a new handler, and whether
 * its dependencies are shared depends on the providers.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class DownloadSubtitleExceptionHandler_Factory implements Factory<DownloadSubtitleExceptionHandler> {
  /**
   * Provider fields, one for each constructor parameter, kept in the order the constructor
   * expects.
   */
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public DownloadSubtitleExceptionHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public DownloadSubtitleExceptionHandler get() {
    // The providers are asked in constructor order: preferences, ad service, then main coroutine
    // scope.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static DownloadSubtitleExceptionHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new DownloadSubtitleExceptionHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  /**
   * Builds a handler from ready values without going through any provider.
   */
  public static DownloadSubtitleExceptionHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope) {
    return new DownloadSubtitleExceptionHandler(prefUtils, adService, mainScope);
  }
}
