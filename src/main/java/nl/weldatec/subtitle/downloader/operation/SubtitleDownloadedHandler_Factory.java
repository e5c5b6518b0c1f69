/*
 * Dagger factory for SubtitleDownloadedHandler. Besides preferences, the ad service and the main
 * coroutine scope, this handler also takes an InterstitualAdService. get() takes one value from
 * each of the four providers and passes them to newInstance, which calls the constructor. create
 * only wraps the providers, and newInstance builds a handler from values the caller already holds.
 * Every get() returns a new handler, and whether its services are shared depends on the providers.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.ads.InterstitualAdService;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SubtitleDownloadedHandler_Factory implements Factory<SubtitleDownloadedHandler> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * Only this handler's factory in this package supplies the interstitial ad service, as its
   * fourth constructor parameter.
   */
  private final Provider<InterstitualAdService> interstitualAdServiceProvider;

  public SubtitleDownloadedHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<InterstitualAdService> interstitualAdServiceProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.interstitualAdServiceProvider = interstitualAdServiceProvider;
  }

  @Override
  public SubtitleDownloadedHandler get() {
    // Provider values are passed in constructor order: preferences, ad service, main scope, then
    // the interstitial ad service.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get(), interstitualAdServiceProvider.get());
  }

  public static SubtitleDownloadedHandler_Factory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider,
      Provider<CoroutineScope> mainScopeProvider,
      Provider<InterstitualAdService> interstitualAdServiceProvider) {
    return new SubtitleDownloadedHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider, interstitualAdServiceProvider);
  }

  /**
   * Builds a handler directly from ready values, without any provider.
   */
  public static SubtitleDownloadedHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope, InterstitualAdService interstitualAdService) {
    return new SubtitleDownloadedHandler(prefUtils, adService, mainScope, interstitualAdService);
  }
}
