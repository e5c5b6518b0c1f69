/*
 * Builds OmdbMetadataProvider instances for Dagger. create() wraps a Provider of OmdbApi, and each
 * get() asks that provider for an OmdbApi and passes it to newInstance, which calls the
 * constructor directly, so how the API is shared depends on the given provider.
 */
package nl.weldatec.subtitle.downloader.metadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.rest.OmdbApi;

public final class OmdbMetadataProvider_Factory implements Factory<OmdbMetadataProvider> {
  private final Provider<OmdbApi> omdbApiProvider;

  private OmdbMetadataProvider_Factory(Provider<OmdbApi> omdbApiProvider) {
    this.omdbApiProvider = omdbApiProvider;
  }

  @Override
  public OmdbMetadataProvider get() {
    return newInstance(omdbApiProvider.get());
  }

  public static OmdbMetadataProvider_Factory create(Provider<OmdbApi> omdbApiProvider) {
    return new OmdbMetadataProvider_Factory(omdbApiProvider);
  }

  public static OmdbMetadataProvider newInstance(OmdbApi omdbApi) {
    return new OmdbMetadataProvider(omdbApi);
  }
}
