/*
 * Builds MetadataService objects for Dagger from a single MetadataProviderRegistry provider. get
 * reads the provider and passes the registry to newInstance, which calls the constructor.
 */
package nl.weldatec.subtitle.downloader.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.metadata.MetadataProviderRegistry;

public final class MetadataService_Factory implements Factory<MetadataService> {
  private final Provider<MetadataProviderRegistry> metadataProviderRegistryProvider;

  private MetadataService_Factory(
      Provider<MetadataProviderRegistry> metadataProviderRegistryProvider) {
    this.metadataProviderRegistryProvider = metadataProviderRegistryProvider;
  }

  @Override
  public MetadataService get() {
    // A new MetadataService is built on each call; the registry is shared between them only if its
    // provider returns the same one.
    return newInstance(metadataProviderRegistryProvider.get());
  }

  public static MetadataService_Factory create(
      Provider<MetadataProviderRegistry> metadataProviderRegistryProvider) {
    return new MetadataService_Factory(metadataProviderRegistryProvider);
  }

  public static MetadataService newInstance(MetadataProviderRegistry metadataProviderRegistry) {
    return new MetadataService(metadataProviderRegistry);
  }
}
