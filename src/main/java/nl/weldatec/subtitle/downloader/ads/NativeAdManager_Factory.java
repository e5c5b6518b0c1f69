/*
 * Builds NativeAdManager instances for Dagger by pulling a Context and an AdService from the two
 * stored providers each time get is called.
 */
package nl.weldatec.subtitle.downloader.ads;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;

public final class NativeAdManager_Factory implements Factory<NativeAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AdService> adServiceProvider;

  private NativeAdManager_Factory(Provider<Context> contextProvider,
      Provider<AdService> adServiceProvider) {
    this.contextProvider = contextProvider;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public NativeAdManager get() {
    // Each call builds a new NativeAdManager, querying the context provider before the ad service
    // provider.
    return newInstance(contextProvider.get(), adServiceProvider.get());
  }

  public static NativeAdManager_Factory create(Provider<Context> contextProvider,
      Provider<AdService> adServiceProvider) {
    return new NativeAdManager_Factory(contextProvider, adServiceProvider);
  }

  /**
   * Skips the providers, so callers that already hold both dependencies can build the manager
   * directly.
   */
  public static NativeAdManager newInstance(Context context, AdService adService) {
    return new NativeAdManager(context, adService);
  }
}
