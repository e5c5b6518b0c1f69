/*
 * Builds TrendingService objects for Dagger from a TmdbApi provider. get reads the provider and
 * hands the client to newInstance, the direct constructor call.
 */
package nl.weldatec.subtitle.downloader.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.rest.TmdbApi;

public final class TrendingService_Factory implements Factory<TrendingService> {
  private final Provider<TmdbApi> tmdbApiProvider;

  private TrendingService_Factory(Provider<TmdbApi> tmdbApiProvider) {
    this.tmdbApiProvider = tmdbApiProvider;
  }

  @Override
  public TrendingService get() {
    // A new TrendingService is built on each call around whatever TmdbApi the provider returns.
    return newInstance(tmdbApiProvider.get());
  }

  public static TrendingService_Factory create(Provider<TmdbApi> tmdbApiProvider) {
    return new TrendingService_Factory(tmdbApiProvider);
  }

  public static TrendingService newInstance(TmdbApi tmdbApi) {
    return new TrendingService(tmdbApi);
  }
}
