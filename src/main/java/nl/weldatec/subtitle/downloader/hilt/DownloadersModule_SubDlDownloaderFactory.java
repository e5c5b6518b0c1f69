/*
 * Builds the SubDlDownloader by passing a PrefUtils, obtained on each get(), to
 * DownloadersModule.INSTANCE.subDlDownloader(). Its type is not one of the six inputs of
 * DownloadersModule_DownloadersFactory.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitles.subdl.SubDlDownloader;

public final class DownloadersModule_SubDlDownloaderFactory implements Factory<SubDlDownloader> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private DownloadersModule_SubDlDownloaderFactory(Provider<PrefUtils> prefUtilsProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public SubDlDownloader get() {
    return subDlDownloader(prefUtilsProvider.get());
  }

  public static DownloadersModule_SubDlDownloaderFactory create(
      Provider<PrefUtils> prefUtilsProvider) {
    return new DownloadersModule_SubDlDownloaderFactory(prefUtilsProvider);
  }

  /**
   * Static form for callers that already hold PrefUtils; a null result raises
   * NullPointerException.
   */
  public static SubDlDownloader subDlDownloader(PrefUtils prefUtils) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.subDlDownloader(prefUtils));
  }
}
