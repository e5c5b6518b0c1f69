/*
 * Creates the RestClient from a Gson via DownloadersModule.INSTANCE.restClient(). get() asks the
 * Gson provider each time and then defers to the static restClient().
 */
package nl.weldatec.subtitle.downloader.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.rest.RestClient;

public final class DownloadersModule_RestClientFactory implements Factory<RestClient> {
  private final Provider<Gson> gsonProvider;

  private DownloadersModule_RestClientFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestClient get() {
    return restClient(gsonProvider.get());
  }

  public static DownloadersModule_RestClientFactory create(Provider<Gson> gsonProvider) {
    return new DownloadersModule_RestClientFactory(gsonProvider);
  }

  /**
   * Callers holding a Gson can use this directly; a null RestClient from the module throws
   * NullPointerException.
   */
  public static RestClient restClient(Gson gson) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.restClient(gson));
  }
}
