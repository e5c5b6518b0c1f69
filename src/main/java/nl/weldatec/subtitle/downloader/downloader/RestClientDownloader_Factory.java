/*
 * Dagger factory for RestClientDownloader with the same three provider-backed arguments: context,
 * rest client and prefs. Each get asks every provider for a value and builds a new downloader
 * through newInstance, so any sharing of dependencies depends on the providers' scoping. create
 * wires the providers in, and newInstance builds an instance directly from values the caller
 * already has.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.rest.RestClient;

public final class RestClientDownloader_Factory implements Factory<RestClientDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<SharedPrefs_> prefsProvider;

  private RestClientDownloader_Factory(Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider, Provider<SharedPrefs_> prefsProvider) {
    this.contextProvider = contextProvider;
    this.restClientProvider = restClientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RestClientDownloader get() {
    return newInstance(contextProvider.get(), restClientProvider.get(), prefsProvider.get());
  }

  public static RestClientDownloader_Factory create(Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider, Provider<SharedPrefs_> prefsProvider) {
    return new RestClientDownloader_Factory(contextProvider, restClientProvider, prefsProvider);
  }

  public static RestClientDownloader newInstance(Context context, RestClient restClient,
      SharedPrefs_ prefs) {
    return new RestClientDownloader(context, restClient, prefs);
  }
}
