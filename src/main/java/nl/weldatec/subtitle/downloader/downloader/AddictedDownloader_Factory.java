/*
 * Dagger factory for AddictedDownloader. get builds a new instance on each call from a UrlUtil
 * taken from the provider, while newInstance builds one from a UrlUtil the caller passes in.
 */
package nl.weldatec.subtitle.downloader.downloader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitles.core.util.UrlUtil;

public final class AddictedDownloader_Factory implements Factory<AddictedDownloader> {
  private final Provider<UrlUtil> urlUtilProvider;

  private AddictedDownloader_Factory(Provider<UrlUtil> urlUtilProvider) {
    this.urlUtilProvider = urlUtilProvider;
  }

  @Override
  public AddictedDownloader get() {
    return newInstance(urlUtilProvider.get());
  }

  public static AddictedDownloader_Factory create(Provider<UrlUtil> urlUtilProvider) {
    return new AddictedDownloader_Factory(urlUtilProvider);
  }

  public static AddictedDownloader newInstance(UrlUtil urlUtil) {
    return new AddictedDownloader(urlUtil);
  }
}
