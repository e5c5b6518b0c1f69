/*
 * Builds InterstitualAdService objects for Dagger's dependency graph. The create method wraps
 * three providers, and each get call asks every provider for a value at that moment and passes the
 * values to newInstance, which runs the constructor.
 */
package nl.weldatec.subtitle.downloader.ads;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class InterstitualAdService_Factory implements Factory<InterstitualAdService> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AdService> adServiceProvider;

  private InterstitualAdService_Factory(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider) {
    this.contextProvider = contextProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public InterstitualAdService get() {
    // The providers are read in constructor argument order: context, then prefUtils, then
    // adService. Whether each call yields a new or shared object depends on how those providers
    // were built.
    return newInstance(contextProvider.get(), prefUtilsProvider.get(), adServiceProvider.get());
  }

  public static InterstitualAdService_Factory create(Provider<Context> contextProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<AdService> adServiceProvider) {
    return new InterstitualAdService_Factory(contextProvider, prefUtilsProvider, adServiceProvider);
  }

  public static InterstitualAdService newInstance(Context context, PrefUtils prefUtils,
      AdService adService) {
    return new InterstitualAdService(context, prefUtils, adService);
  }
}
