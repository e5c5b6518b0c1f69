package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Named;
import javax.inject.Provider;

import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrefsDownloadFragment_MembersInjector implements MembersInjector<PrefsDownloadFragment> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<OpenSubtitlesComDownloader> downloaderProvider;

  public PrefsDownloadFragment_MembersInjector(Provider<PrefUtils> prefUtilsProvider,
      Provider<OpenSubtitlesComDownloader> downloaderProvider) {
    this.prefUtilsProvider = prefUtilsProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static MembersInjector<PrefsDownloadFragment> create(
      Provider<PrefUtils> prefUtilsProvider,
      Provider<OpenSubtitlesComDownloader> downloaderProvider) {
    return new PrefsDownloadFragment_MembersInjector(prefUtilsProvider, downloaderProvider);
  }

  @Override
  public void injectMembers(PrefsDownloadFragment instance) {
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectDownloader(instance, downloaderProvider.get());
  }

  @InjectedFieldSignature("nl.weldatec.subtitle.downloader.fragment.PrefsDownloadFragment.prefUtils")
  public static void injectPrefUtils(PrefsDownloadFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  @InjectedFieldSignature("nl.weldatec.subtitle.downloader.fragment.PrefsDownloadFragment.downloader")
  @Named("openSubtitlesComDownloader")
  public static void injectDownloader(PrefsDownloadFragment instance,
      OpenSubtitlesComDownloader downloader) {
    instance.downloader = downloader;
  }
}
