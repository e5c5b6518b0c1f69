/*
 * Declares the method that fills an InternalFileExplorerFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface InternalFileExplorerFragment_GeneratedInjector {
  void injectInternalFileExplorerFragment(InternalFileExplorerFragment internalFileExplorerFragment);
}
