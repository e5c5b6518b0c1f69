/*
 * Fills MainActivity's injected fields from four providers. create builds an injector around the
 * providers, and injectMembers takes one value from each provider per call and assigns it. The
 * metadata service is assigned through FileExplorerActivity_MembersInjector, and the other three
 * through this class's static setters. These setters write the package-private fields directly, so
 * this class must stay in the activity's package.
 */
package nl.weldatec.subtitle.downloader.activities;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.listener.NetworkMonitor;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.service.MetadataService;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MetadataService> metadataServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<SharedPrefs_> sharedPrefsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private MainActivity_MembersInjector(Provider<MetadataService> metadataServiceProvider,
      Provider<PrefUtils> prefUtilsProvider, Provider<SharedPrefs_> sharedPrefsProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.metadataServiceProvider = metadataServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The assignment order is metadataService, prefUtils, sharedPrefs, then networkMonitor; each
    // get call is made once for each injection.
    FileExplorerActivity_MembersInjector.injectMetadataService(instance, metadataServiceProvider.get());
    injectPrefUtils(instance, prefUtilsProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  /**
   * The constructor is private, so this factory is the only way to build an injector.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MetadataService> metadataServiceProvider, Provider<PrefUtils> prefUtilsProvider,
      Provider<SharedPrefs_> sharedPrefsProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    return new MainActivity_MembersInjector(metadataServiceProvider, prefUtilsProvider, sharedPrefsProvider, networkMonitorProvider);
  }

  public static void injectNetworkMonitor(MainActivity instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectPrefUtils(MainActivity instance, PrefUtils prefUtils) {
    instance.prefUtils = prefUtils;
  }

  public static void injectSharedPrefs(MainActivity instance, SharedPrefs_ sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
