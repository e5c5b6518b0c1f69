/*
 * Fills the eight dependency fields of a MediaDetailsFragment from Dagger providers. The fields
 * cover ads, preferences, subtitle download and lookup, download error handling, metadata and
 * analytics. create keeps the providers through the private constructor. Each injectMembers call
 * pulls one instance from every provider and assigns it through a static setter that writes the
 * fragment's package-visible field directly. The setters are public and static, so a single field
 * can be set without the whole injector.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.ads.MediaDetailsSubtitleAdCoordinator;
import nl.weldatec.subtitle.downloader.operation.AnalyticsHandler;
import nl.weldatec.subtitle.downloader.operation.SubtitleDownloadExceptionHandler;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.service.MediaDetailsSubtitleDownloadService;
import nl.weldatec.subtitle.downloader.service.MetadataService;
import nl.weldatec.subtitle.downloader.service.SubtitleService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class MediaDetailsFragment_MembersInjector implements MembersInjector<MediaDetailsFragment> {
  /**
   * Providers are held instead of instances, so each injectMembers call asks them again. Whether
   * two fragments share an object depends on each provider's binding.
   */
  private final Provider<AdService> adServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<MediaDetailsSubtitleDownloadService> mediaDetailsSubtitleDownloadServiceProvider;

  private final Provider<MediaDetailsSubtitleAdCoordinator> mediaDetailsSubtitleAdCoordinatorProvider;

  private final Provider<SubtitleDownloadExceptionHandler> subtitleDownloadExceptionHandlerProvider;

  private final Provider<SubtitleService> subtitleServiceProvider;

  private final Provider<MetadataService> metadataServiceProvider;

  private final Provider<AnalyticsHandler> analyticsHandlerProvider;

  /**
   * Private, so create is the only way to build one. It only stores each provider and calls none
   * of them.
   */
  private MediaDetailsFragment_MembersInjector(Provider<AdService> adServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<MediaDetailsSubtitleDownloadService> mediaDetailsSubtitleDownloadServiceProvider,
      Provider<MediaDetailsSubtitleAdCoordinator> mediaDetailsSubtitleAdCoordinatorProvider,
      Provider<SubtitleDownloadExceptionHandler> subtitleDownloadExceptionHandlerProvider,
      Provider<SubtitleService> subtitleServiceProvider,
      Provider<MetadataService> metadataServiceProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    this.adServiceProvider = adServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.mediaDetailsSubtitleDownloadServiceProvider = mediaDetailsSubtitleDownloadServiceProvider;
    this.mediaDetailsSubtitleAdCoordinatorProvider = mediaDetailsSubtitleAdCoordinatorProvider;
    this.subtitleDownloadExceptionHandlerProvider = subtitleDownloadExceptionHandlerProvider;
    this.subtitleServiceProvider = subtitleServiceProvider;
    this.metadataServiceProvider = metadataServiceProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
  }

  public static MembersInjector<MediaDetailsFragment> create(
      Provider<AdService> adServiceProvider, Provider<PrefUtils> prefUtilsProvider,
      Provider<MediaDetailsSubtitleDownloadService> mediaDetailsSubtitleDownloadServiceProvider,
      Provider<MediaDetailsSubtitleAdCoordinator> mediaDetailsSubtitleAdCoordinatorProvider,
      Provider<SubtitleDownloadExceptionHandler> subtitleDownloadExceptionHandlerProvider,
      Provider<SubtitleService> subtitleServiceProvider,
      Provider<MetadataService> metadataServiceProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    // Passes the arguments through in the constructor's order. Every parameter has a distinct
    // type, so a misplaced argument fails to compile.
    return new MediaDetailsFragment_MembersInjector(adServiceProvider, prefUtilsProvider, mediaDetailsSubtitleDownloadServiceProvider, mediaDetailsSubtitleAdCoordinatorProvider, subtitleDownloadExceptionHandlerProvider, subtitleServiceProvider, metadataServiceProvider, analyticsHandlerProvider);
  }

  /**
   * Resolves the providers only now, with one get each, in declaration order: ad service, pref
   * utils, download service, ad coordinator, exception handler, subtitle service, metadata
   * service, analytics handler.
   */
  @Override
  public void injectMembers(MediaDetailsFragment instance) {
    // If a provider throws here, the fields assigned before it stay set and those after it keep
    // their previous values.
    injectAdService(instance, adServiceProvider.get());
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectMediaDetailsSubtitleDownloadService(instance, mediaDetailsSubtitleDownloadServiceProvider.get());
    injectMediaDetailsSubtitleAdCoordinator(instance, mediaDetailsSubtitleAdCoordinatorProvider.get());
    injectSubtitleDownloadExceptionHandler(instance, subtitleDownloadExceptionHandlerProvider.get());
    injectSubtitleService(instance, subtitleServiceProvider.get());
    injectMetadataService(instance, metadataServiceProvider.get());
    injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
  }

  /**
   * Each setter is a bare field write with no null check. It overwrites any value already there,
   * so calling injectMembers twice replaces every field.
   */
  public static void injectAdService(MediaDetailsFragment instance, AdService adService) {
    instance.adService = adService;
  }

  public static void injectPrefUtils(MediaDetailsFragment instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectMediaDetailsSubtitleDownloadService(
      MediaDetailsFragment instance,
      MediaDetailsSubtitleDownloadService mediaDetailsSubtitleDownloadService) {
    instance.mediaDetailsSubtitleDownloadService = mediaDetailsSubtitleDownloadService;
  }

  public static void injectMediaDetailsSubtitleAdCoordinator(
      MediaDetailsFragment instance,
      MediaDetailsSubtitleAdCoordinator mediaDetailsSubtitleAdCoordinator) {
    instance.mediaDetailsSubtitleAdCoordinator = mediaDetailsSubtitleAdCoordinator;
  }

  public static void injectSubtitleDownloadExceptionHandler(
      MediaDetailsFragment instance,
      SubtitleDownloadExceptionHandler subtitleDownloadExceptionHandler) {
    instance.subtitleDownloadExceptionHandler = subtitleDownloadExceptionHandler;
  }

  public static void injectSubtitleService(MediaDetailsFragment instance,
      SubtitleService subtitleService) {
    instance.subtitleService = subtitleService;
  }

  public static void injectMetadataService(MediaDetailsFragment instance,
      MetadataService metadataService) {
    instance.metadataService = metadataService;
  }

  public static void injectAnalyticsHandler(MediaDetailsFragment instance,
      AnalyticsHandler analyticsHandler) {
    instance.analyticsHandler = analyticsHandler;
  }
}
