/*
 * Builds SettingsHomeViewModel objects for Dagger from an AdService provider. get passes the
 * provided AdService to newInstance, which calls the constructor.
 */
package nl.weldatec.subtitle.downloader.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.AdService;

public final class SettingsHomeViewModel_Factory implements Factory<SettingsHomeViewModel> {
  private final Provider<AdService> adServiceProvider;

  private SettingsHomeViewModel_Factory(Provider<AdService> adServiceProvider) {
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public SettingsHomeViewModel get() {
    // Returns a new view model on each call; the AdService it receives is shared only if its
    // provider returns the same instance.
    return newInstance(adServiceProvider.get());
  }

  public static SettingsHomeViewModel_Factory create(Provider<AdService> adServiceProvider) {
    return new SettingsHomeViewModel_Factory(adServiceProvider);
  }

  public static SettingsHomeViewModel newInstance(AdService adService) {
    return new SettingsHomeViewModel(adService);
  }
}
