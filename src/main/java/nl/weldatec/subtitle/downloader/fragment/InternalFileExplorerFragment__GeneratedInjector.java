/*
 * Declares the injection hook for an InternalFileExplorerFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface InternalFileExplorerFragment__GeneratedInjector {
  void injectInternalFileExplorerFragment_(InternalFileExplorerFragment_ internalFileExplorerFragment_);
}
