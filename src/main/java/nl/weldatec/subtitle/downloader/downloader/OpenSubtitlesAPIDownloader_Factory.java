/*
 * Dagger factory for OpenSubtitlesAPIDownloader that keeps one provider for each of the three
 * constructor arguments. Each get asks every provider for a value, in the order context, rest
 * client, prefs, and passes them to newInstance. Whether instances share dependencies therefore
 * depends on how those providers are scoped. create wires the providers in, and newInstance skips
 * them when the values are already at hand.
 */
package nl.weldatec.subtitle.downloader.downloader;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.rest.RestClient;

public final class OpenSubtitlesAPIDownloader_Factory implements Factory<OpenSubtitlesAPIDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<SharedPrefs_> prefsProvider;

  private OpenSubtitlesAPIDownloader_Factory(Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider, Provider<SharedPrefs_> prefsProvider) {
    this.contextProvider = contextProvider;
    this.restClientProvider = restClientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OpenSubtitlesAPIDownloader get() {
    return newInstance(contextProvider.get(), restClientProvider.get(), prefsProvider.get());
  }

  public static OpenSubtitlesAPIDownloader_Factory create(Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider, Provider<SharedPrefs_> prefsProvider) {
    return new OpenSubtitlesAPIDownloader_Factory(contextProvider, restClientProvider, prefsProvider);
  }

  public static OpenSubtitlesAPIDownloader newInstance(Context context, RestClient restClient,
      SharedPrefs_ prefs) {
    return new OpenSubtitlesAPIDownloader(context, restClient, prefs);
  }
}
