/*
 * Creates the OmdbApi by passing a Gson from its provider to DownloadersModule.INSTANCE.omdbApi().
 * It has the same shape as the RestClient and TmdbApi factories and differs only in the module
 * method it calls.
 */
package nl.weldatec.subtitle.downloader.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.rest.OmdbApi;

public final class DownloadersModule_OmdbApiFactory implements Factory<OmdbApi> {
  private final Provider<Gson> gsonProvider;

  private DownloadersModule_OmdbApiFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OmdbApi get() {
    // Gson is requested anew on each get(), so it follows whatever scoping its provider applies.
    return omdbApi(gsonProvider.get());
  }

  public static DownloadersModule_OmdbApiFactory create(Provider<Gson> gsonProvider) {
    return new DownloadersModule_OmdbApiFactory(gsonProvider);
  }

  /**
   * Rejects a null OmdbApi with NullPointerException.
   */
  public static OmdbApi omdbApi(Gson gson) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.omdbApi(gson));
  }
}
