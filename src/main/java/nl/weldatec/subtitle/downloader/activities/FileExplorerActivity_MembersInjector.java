/*
 * Injects a MetadataService into a FileExplorerActivity field. create wraps a provider, and
 * injectMembers asks it for an instance on each call and passes it to the static
 * injectMetadataService. That method assigns the field directly, so it can also be called alone
 * with an existing service.
 */
package nl.weldatec.subtitle.downloader.activities;

import dagger.MembersInjector;
import dagger.internal.Provider;

import nl.weldatec.subtitle.downloader.service.MetadataService;

public final class FileExplorerActivity_MembersInjector implements MembersInjector<FileExplorerActivity> {
  private final Provider<MetadataService> metadataServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private FileExplorerActivity_MembersInjector(Provider<MetadataService> metadataServiceProvider) {
    this.metadataServiceProvider = metadataServiceProvider;
  }

  public static MembersInjector<FileExplorerActivity> create(
      Provider<MetadataService> metadataServiceProvider) {
    return new FileExplorerActivity_MembersInjector(metadataServiceProvider);
  }

  @Override
  public void injectMembers(FileExplorerActivity instance) {
    injectMetadataService(instance, metadataServiceProvider.get());
  }

  public static void injectMetadataService(FileExplorerActivity instance,
      MetadataService metadataService) {
    instance.metadataService = metadataService;
  }
}
