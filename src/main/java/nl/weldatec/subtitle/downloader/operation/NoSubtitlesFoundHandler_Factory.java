/*
 * Dagger factory for NoSubtitlesFoundHandler. get() takes one value from each of the preferences,
 * ad-service and main-scope providers and passes them to newInstance, which calls the constructor.
 * create wraps the providers, and newInstance lets callers build a handler from values they
 * already have. Every get() returns a new handler.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class NoSubtitlesFoundHandler_Factory implements Factory<NoSubtitlesFoundHandler> {
  /**
   * One provider for each constructor parameter, kept in the same order.
   */
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public NoSubtitlesFoundHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public NoSubtitlesFoundHandler get() {
    // The arguments follow constructor order: preferences, ad service, main coroutine scope.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static NoSubtitlesFoundHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new NoSubtitlesFoundHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  /**
   * Builds a handler from ready values, skipping the providers.
   */
  public static NoSubtitlesFoundHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope) {
    return new NoSubtitlesFoundHandler(prefUtils, adService, mainScope);
  }
}
