/*
 * Produces the second OpenSubtitlesVIPDownloader by taking a CoroutineScope from its provider and
 * calling DownloadersModule.INSTANCE.openSubsVIPDownloader2(). Apart from that method it matches
 * the first VIP factory. The OpenSubtitlesComDownloader factory accepts both downloaders as
 * separate arguments.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesVIPDownloader;

public final class DownloadersModule_OpenSubsVIPDownloader2Factory implements Factory<OpenSubtitlesVIPDownloader> {
  private final Provider<CoroutineScope> ioScopeProvider;

  private DownloadersModule_OpenSubsVIPDownloader2Factory(Provider<CoroutineScope> ioScopeProvider) {
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public OpenSubtitlesVIPDownloader get() {
    // Nothing is cached here: every get() fetches the scope and calls the module again.
    return openSubsVIPDownloader2(ioScopeProvider.get());
  }

  public static DownloadersModule_OpenSubsVIPDownloader2Factory create(
      Provider<CoroutineScope> ioScopeProvider) {
    return new DownloadersModule_OpenSubsVIPDownloader2Factory(ioScopeProvider);
  }

  /**
   * A null result is refused with NullPointerException.
   */
  public static OpenSubtitlesVIPDownloader openSubsVIPDownloader2(CoroutineScope ioScope) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.openSubsVIPDownloader2(ioScope));
  }
}
