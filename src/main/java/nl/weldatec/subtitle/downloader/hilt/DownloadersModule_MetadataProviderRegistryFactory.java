/*
 * Builds the MetadataProviderRegistry by taking a List<MetadataProvider> from its single provider
 * and passing it to DownloadersModule.INSTANCE.metadataProviderRegistry(). The list type matches
 * what DownloadersModule_MetadataProvidersFactory supplies. The registry is created only when
 * get() or the static method is called.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import nl.weldatec.subtitle.downloader.metadata.MetadataProvider;
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderRegistry;

public final class DownloadersModule_MetadataProviderRegistryFactory implements Factory<MetadataProviderRegistry> {
  /**
   * The list is read on each get(), at that moment, not when the factory is created.
   */
  private final Provider<List<MetadataProvider>> metadataProvidersProvider;

  private DownloadersModule_MetadataProviderRegistryFactory(
      Provider<List<MetadataProvider>> metadataProvidersProvider) {
    this.metadataProvidersProvider = metadataProvidersProvider;
  }

  @Override
  public MetadataProviderRegistry get() {
    return metadataProviderRegistry(metadataProvidersProvider.get());
  }

  public static DownloadersModule_MetadataProviderRegistryFactory create(
      Provider<List<MetadataProvider>> metadataProvidersProvider) {
    return new DownloadersModule_MetadataProviderRegistryFactory(metadataProvidersProvider);
  }

  /**
   * Static entry point for callers that already have the list; a null registry from the module
   * raises NullPointerException.
   */
  public static MetadataProviderRegistry metadataProviderRegistry(
      List<MetadataProvider> metadataProviders) {
    return Preconditions.checkNotNullFromProvides(DownloadersModule.INSTANCE.metadataProviderRegistry(metadataProviders));
  }
}
