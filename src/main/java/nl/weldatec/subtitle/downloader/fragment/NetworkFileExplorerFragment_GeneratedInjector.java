/*
 * Declares the method that fills a NetworkFileExplorerFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface NetworkFileExplorerFragment_GeneratedInjector {
  void injectNetworkFileExplorerFragment(NetworkFileExplorerFragment networkFileExplorerFragment);
}
