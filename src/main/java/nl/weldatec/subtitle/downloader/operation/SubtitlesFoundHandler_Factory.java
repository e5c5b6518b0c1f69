/*
 * Builds SubtitlesFoundHandler objects for Dagger's dependency graph. The factory keeps three
 * providers that are fixed once by create() or the constructor. Each get() pulls one value from
 * each provider and hands them to newInstance, which calls the handler's constructor. newInstance
 * can also be called directly when the preferences, ad service and main coroutine scope are
 * already at hand.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class SubtitlesFoundHandler_Factory implements Factory<SubtitlesFoundHandler> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public SubtitlesFoundHandler_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public SubtitlesFoundHandler get() {
    // Every call asks each provider again, so the providers' own scoping decides whether handlers
    // share the same instances.
    return newInstance(prefUtilsProvider.get(), adServiceProvider.get(), mainScopeProvider.get());
  }

  public static SubtitlesFoundHandler_Factory create(Provider<PrefUtils> prefUtilsProvider,
      Provider<AdService> adServiceProvider, Provider<CoroutineScope> mainScopeProvider) {
    return new SubtitlesFoundHandler_Factory(prefUtilsProvider, adServiceProvider, mainScopeProvider);
  }

  public static SubtitlesFoundHandler newInstance(PrefUtils prefUtils, AdService adService,
      CoroutineScope mainScope) {
    // Arguments pass straight through in constructor order, so a change to the handler's
    // constructor must be mirrored here and in get().
    return new SubtitlesFoundHandler(prefUtils, adService, mainScope);
  }
}
