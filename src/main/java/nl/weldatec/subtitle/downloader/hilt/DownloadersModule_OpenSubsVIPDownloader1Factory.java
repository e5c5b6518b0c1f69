/*
 * Produces the first OpenSubtitlesVIPDownloader by passing a CoroutineScope to
 * DownloadersModule.INSTANCE.openSubsVIPDownloader1(). It mirrors
 * DownloadersModule_OpenSubsVIPDownloader2Factory except for the module method it calls, so the
 * graph gets two downloaders of the same type from different module methods.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesVIPDownloader;

public final class DownloadersModule_OpenSubsVIPDownloader1Factory implements Factory<OpenSubtitlesVIPDownloader> {
  private final Provider<CoroutineScope> ioScopeProvider;

  private DownloadersModule_OpenSubsVIPDownloader1Factory(Provider<CoroutineScope> ioScopeProvider) {
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public OpenSubtitlesVIPDownloader get() {
    // The scope is read from its provider on every get() and handed to the module unchanged.
    return openSubsVIPDownloader1(ioScopeProvider.get());
  }

  public static DownloadersModule_OpenSubsVIPDownloader1Factory create(
      Provider<CoroutineScope> ioScopeProvider) {
    return new DownloadersModule_OpenSubsVIPDownloader1Factory(ioScopeProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static OpenSubtitlesVIPDownloader openSubsVIPDownloader1(CoroutineScope ioScope) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.openSubsVIPDownloader1(ioScope));
  }
}
