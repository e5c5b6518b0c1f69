/*
 * Fills a TmdbSearchResultsFragment's adService and analyticsHandler fields. create keeps the two
 * providers, and injectMembers takes one value from each and assigns it through the matching
 * static setter.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.operation.AnalyticsHandler;
import nl.weldatec.subtitle.downloader.service.AdService;

public final class TmdbSearchResultsFragment_MembersInjector implements MembersInjector<TmdbSearchResultsFragment> {
  private final Provider<AdService> adServiceProvider;

  private final Provider<AnalyticsHandler> analyticsHandlerProvider;

  private TmdbSearchResultsFragment_MembersInjector(Provider<AdService> adServiceProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    this.adServiceProvider = adServiceProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
  }

  /**
   * This is the only way to get an instance, because the constructor is private; the providers are
   * stored here, not called.
   */
  public static MembersInjector<TmdbSearchResultsFragment> create(
      Provider<AdService> adServiceProvider, Provider<AnalyticsHandler> analyticsHandlerProvider) {
    return new TmdbSearchResultsFragment_MembersInjector(adServiceProvider, analyticsHandlerProvider);
  }

  @Override
  public void injectMembers(TmdbSearchResultsFragment instance) {
    // Each injection asks both providers afresh, assigning adService first and analyticsHandler
    // second.
    injectAdService(instance, adServiceProvider.get());
    injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
  }

  public static void injectAdService(TmdbSearchResultsFragment instance, AdService adService) {
    instance.adService = adService;
  }

  public static void injectAnalyticsHandler(TmdbSearchResultsFragment instance,
      AnalyticsHandler analyticsHandler) {
    instance.analyticsHandler = analyticsHandler;
  }
}
