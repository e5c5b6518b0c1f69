/*
 * Dagger factory for MultipleVideosFoundHandler. get() takes a value from each of the preferences,
 * ad-service and main-scope providers and passes them to newInstance, which calls the constructor.
 * create wraps the three providers, and newInstance lets callers build a handler from values they
 * already have. Every get() call returns a new handler.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class MultipleVideosFoundHandler_Factory implements Factory<MultipleVideosFoundHandler> {
  /**
   * Each provider matches one constructor parameter, and together they follow the constructor's
   * order.
   */
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public MultipleVideosFoundHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public MultipleVideosFoundHandler get() {
    // The providers are asked in constructor order: preferences, ad service, then main coroutine
    // scope.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static MultipleVideosFoundHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new MultipleVideosFoundHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  /**
   * Builds a handler directly from ready values without any provider.
   */
  public static MultipleVideosFoundHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope) {
    return new MultipleVideosFoundHandler(prefUtils, adService, mainScope);
  }
}
