/*
 * Dagger factory for ProgressDialogHandler. get() takes one value from each of the preferences,
 * ad-service and main-scope providers and passes them to newInstance, which calls the constructor.
 * create wraps the providers, and newInstance serves callers that already hold the values. Every
 * get() returns a new handler.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class ProgressDialogHandler_Factory implements Factory<ProgressDialogHandler> {
  /**
   * Providers for the three constructor parameters, listed in constructor order.
   */
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public ProgressDialogHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public ProgressDialogHandler get() {
    // The order is preferences, ad service, then main coroutine scope, matching the constructor.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static ProgressDialogHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new ProgressDialogHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  /**
   * Builds a handler directly from ready values.
   */
  public static ProgressDialogHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope) {
    return new ProgressDialogHandler(prefUtils, adService, mainScope);
  }
}
