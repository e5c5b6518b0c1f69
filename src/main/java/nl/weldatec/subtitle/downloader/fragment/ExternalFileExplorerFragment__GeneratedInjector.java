/*
 * Declares the injection method that supplies dependencies to ExternalFileExplorerFragment_.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface ExternalFileExplorerFragment__GeneratedInjector {
  void injectExternalFileExplorerFragment_(
      ExternalFileExplorerFragment_ externalFileExplorerFragment);
}
