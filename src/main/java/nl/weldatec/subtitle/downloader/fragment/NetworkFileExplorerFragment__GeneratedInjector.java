/*
 * Declares the injection hook for a NetworkFileExplorerFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface NetworkFileExplorerFragment__GeneratedInjector {
  void injectNetworkFileExplorerFragment_(NetworkFileExplorerFragment_ networkFileExplorerFragment_);
}
