/*
 * Supplies MediaDetailsSubtitleAdCoordinator objects to Dagger. The create method stores an
 * AdService provider and an InterstitualAdService provider, and get resolves both and hands them
 * to newInstance.
 */
package nl.weldatec.subtitle.downloader.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;

public final class MediaDetailsSubtitleAdCoordinator_Factory implements Factory<MediaDetailsSubtitleAdCoordinator> {
  private final Provider<AdService> adServiceProvider;

  private final Provider<InterstitualAdService> interstitualAdServiceProvider;

  private MediaDetailsSubtitleAdCoordinator_Factory(Provider<AdService> adServiceProvider,
      Provider<InterstitualAdService> interstitualAdServiceProvider) {
    this.adServiceProvider = adServiceProvider;
    this.interstitualAdServiceProvider = interstitualAdServiceProvider;
  }

  @Override
  public MediaDetailsSubtitleAdCoordinator get() {
    // Each call resolves both providers again, so the coordinator is built from whatever instances
    // they return at that moment.
    return newInstance(adServiceProvider.get(), interstitualAdServiceProvider.get());
  }

  public static MediaDetailsSubtitleAdCoordinator_Factory create(
      Provider<AdService> adServiceProvider,
      Provider<InterstitualAdService> interstitualAdServiceProvider) {
    return new MediaDetailsSubtitleAdCoordinator_Factory(adServiceProvider, interstitualAdServiceProvider);
  }

  /**
   * Lets callers build the coordinator straight from ready objects without going through any
   * provider.
   */
  public static MediaDetailsSubtitleAdCoordinator newInstance(AdService adService,
      InterstitualAdService interstitualAdService) {
    return new MediaDetailsSubtitleAdCoordinator(adService, interstitualAdService);
  }
}
