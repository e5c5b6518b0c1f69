/*
 * Declares one method that injects dependencies into an ExternalFileExplorerFragment.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface ExternalFileExplorerFragment_GeneratedInjector {
  void injectExternalFileExplorerFragment(ExternalFileExplorerFragment externalFileExplorerFragment);
}
