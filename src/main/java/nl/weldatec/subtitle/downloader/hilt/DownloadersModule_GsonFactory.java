/*
 * Supplies the Gson from DownloadersModule.INSTANCE.gson(). The RestClient, TmdbApi and OmdbApi
 * factories here take this type through a Provider<Gson>.
 */
package nl.weldatec.subtitle.downloader.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadersModule_GsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return gson();
  }

  public static DownloadersModule_GsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson gson() {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.gson());
  }

  /**
   * Initialized on first access, so create() gives out one shared factory.
   */
  private static final class InstanceHolder {
    static final DownloadersModule_GsonFactory INSTANCE = new DownloadersModule_GsonFactory();
  }
}
