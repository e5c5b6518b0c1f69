/*
 * Supplies the IndexSubtitleDownloader from DownloadersModule.INSTANCE.indexSubtitleDownloader().
 * It needs no inputs, and DownloadersModule_DownloadersFactory takes this type as one of its six
 * map dependencies.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.weldatec.subtitles.indexsubtitle.IndexSubtitleDownloader;

public final class DownloadersModule_IndexSubtitleDownloaderFactory implements Factory<IndexSubtitleDownloader> {
  @Override
  public IndexSubtitleDownloader get() {
    return indexSubtitleDownloader();
  }

  public static DownloadersModule_IndexSubtitleDownloaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException when the module returns null rather than passing the null on.
   */
  public static IndexSubtitleDownloader indexSubtitleDownloader() {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.indexSubtitleDownloader());
  }

  private static final class InstanceHolder {
    static final DownloadersModule_IndexSubtitleDownloaderFactory INSTANCE = new DownloadersModule_IndexSubtitleDownloaderFactory();
  }
}
