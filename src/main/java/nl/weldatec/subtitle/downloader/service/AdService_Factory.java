/*
 * Builds AdService objects for Dagger from a PrefUtils provider and a Context provider. create
 * stores the providers, and get passes their current values to newInstance, the plain constructor
 * call.
 */
package nl.weldatec.subtitle.downloader.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class AdService_Factory implements Factory<AdService> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<Context> contextProvider;

  private AdService_Factory(Provider<PrefUtils> prefUtilsProvider,
      Provider<Context> contextProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdService get() {
    // Each call builds a new AdService and asks both providers again, so whether PrefUtils and
    // Context are shared depends on those providers.
    return newInstance(prefUtilsProvider.get(), contextProvider.get());
  }

  public static AdService_Factory create(Provider<PrefUtils> prefUtilsProvider,
      Provider<Context> contextProvider) {
    return new AdService_Factory(prefUtilsProvider, contextProvider);
  }

  public static AdService newInstance(PrefUtils prefUtils, Context context) {
    return new AdService(prefUtils, context);
  }
}
