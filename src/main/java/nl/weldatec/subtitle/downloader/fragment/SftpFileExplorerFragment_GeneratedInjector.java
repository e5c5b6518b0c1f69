/*
 * Declares the hook through which Hilt injects an SftpFileExplorerFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface SftpFileExplorerFragment_GeneratedInjector {
  void injectSftpFileExplorerFragment(SftpFileExplorerFragment sftpFileExplorerFragment);
}
