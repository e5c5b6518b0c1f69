/*
 * Supplies PodnapisiDownloader instances through Dagger's Factory interface. The constructor and
 * create() only store providers for Context, RestClient, SharedPrefs_ and Gson, so no dependency
 * is resolved until get() is called. Each get() takes one value from every provider and passes
 * them to the constructor through newInstance.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.rest.RestClient;

public final class PodnapisiDownloader_Factory implements Factory<PodnapisiDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<SharedPrefs_> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public PodnapisiDownloader_Factory(
      Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider,
      Provider<SharedPrefs_> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.restClientProvider = restClientProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PodnapisiDownloader get() {
    // Nothing is cached here, so each call builds a new downloader; whether the dependencies are
    // shared depends on how their providers are scoped.
    return newInstance(contextProvider.get(), restClientProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  public static PodnapisiDownloader_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider,
      Provider<SharedPrefs_> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new PodnapisiDownloader_Factory(contextProvider, restClientProvider, prefsProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build a downloader without creating
   * providers.
   */
  public static PodnapisiDownloader newInstance(Context context, RestClient restClient,
      SharedPrefs_ prefs, Gson gson) {
    return new PodnapisiDownloader(context, restClient, prefs, gson);
  }
}
