/*
 * Creates the TmdbApi from a Gson taken from its provider, via
 * DownloadersModule.INSTANCE.tmdbApi(). It follows the same pattern as the OmdbApi and RestClient
 * factories.
 */
package nl.weldatec.subtitle.downloader.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.rest.TmdbApi;

public final class DownloadersModule_TmdbApiFactory implements Factory<TmdbApi> {
  private final Provider<Gson> gsonProvider;

  private DownloadersModule_TmdbApiFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmdbApi get() {
    return tmdbApi(gsonProvider.get());
  }

  public static DownloadersModule_TmdbApiFactory create(Provider<Gson> gsonProvider) {
    return new DownloadersModule_TmdbApiFactory(gsonProvider);
  }

  /**
   * Can be called without a factory, and it rejects a null TmdbApi with NullPointerException.
   */
  public static TmdbApi tmdbApi(Gson gson) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.tmdbApi(gson));
  }
}
