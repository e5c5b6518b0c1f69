/*
 * Declares one method that injects an SftpFileExplorerFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface SftpFileExplorerFragment__GeneratedInjector {
  void injectSftpFileExplorerFragment_(SftpFileExplorerFragment_ sftpFileExplorerFragment);
}
