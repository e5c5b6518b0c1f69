/*
 * Builds TmdbMetadataProvider instances for Dagger. create() wraps a Provider of TmdbApi, and each
 * get() asks that provider for a TmdbApi and passes it to newInstance, which calls the constructor
 * directly, so how the API is shared depends on the given provider.
 */
package nl.weldatec.subtitle.downloader.metadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.rest.TmdbApi;

public final class TmdbMetadataProvider_Factory implements Factory<TmdbMetadataProvider> {
  private final Provider<TmdbApi> tmdbApiProvider;

  private TmdbMetadataProvider_Factory(Provider<TmdbApi> tmdbApiProvider) {
    this.tmdbApiProvider = tmdbApiProvider;
  }

  @Override
  public TmdbMetadataProvider get() {
    return newInstance(tmdbApiProvider.get());
  }

  public static TmdbMetadataProvider_Factory create(Provider<TmdbApi> tmdbApiProvider) {
    return new TmdbMetadataProvider_Factory(tmdbApiProvider);
  }

  public static TmdbMetadataProvider newInstance(TmdbApi tmdbApi) {
    return new TmdbMetadataProvider(tmdbApi);
  }
}
