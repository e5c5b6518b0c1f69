/*
 * Builds the OpenSubtitlesComDownloader from PrefUtils, an Android Context, a CoroutineScope and
 * two OpenSubtitlesVIPDownloader instances, via
 * DownloadersModule.INSTANCE.openSubsComDownloader(). get() draws all five values from their
 * providers in a fixed order and passes them straight through. The result is one of the inputs of
 * the downloader map built by DownloadersModule_DownloadersFactory.
 */
package nl.weldatec.subtitle.downloader.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesVIPDownloader;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class DownloadersModule_OpenSubsComDownloaderFactory implements Factory<OpenSubtitlesComDownloader> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * The two VIP providers share one type, so only their position tells them apart. The first feeds
   * the openSubsVIPDownloader parameter and the second feeds openSubsVIPDownloader2.
   */
  private final Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloaderProvider;

  private final Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloader2Provider;

  private DownloadersModule_OpenSubsComDownloaderFactory(
      Provider<PrefUtils> prefUtilsProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloaderProvider,
      Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloader2Provider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.contextProvider = contextProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.openSubsVIPDownloaderProvider = openSubsVIPDownloaderProvider;
    this.openSubsVIPDownloader2Provider = openSubsVIPDownloader2Provider;
  }

  @Override
  public OpenSubtitlesComDownloader get() {
    // Keep the two VIP providers in this order. Swapping them still compiles because the types
    // match, but each downloader would then go to the other parameter.
    return openSubsComDownloader(prefUtilsProvider.get(), contextProvider.get(), ioScopeProvider.get(), openSubsVIPDownloaderProvider.get(), openSubsVIPDownloader2Provider.get());
  }

  public static DownloadersModule_OpenSubsComDownloaderFactory create(
      Provider<PrefUtils> prefUtilsProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloaderProvider,
      Provider<OpenSubtitlesVIPDownloader> openSubsVIPDownloader2Provider) {
    return new DownloadersModule_OpenSubsComDownloaderFactory(prefUtilsProvider, contextProvider, ioScopeProvider, openSubsVIPDownloaderProvider, openSubsVIPDownloader2Provider);
  }

  /**
   * Rejects a null result from the module with NullPointerException.
   */
  public static OpenSubtitlesComDownloader openSubsComDownloader(PrefUtils prefUtils, Context ctx,
      CoroutineScope ioScope, OpenSubtitlesVIPDownloader openSubsVIPDownloader,
      OpenSubtitlesVIPDownloader openSubsVIPDownloader2) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.openSubsComDownloader(prefUtils, ctx, ioScope, openSubsVIPDownloader, openSubsVIPDownloader2));
  }
}
