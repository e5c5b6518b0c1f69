/*
 * Declares the one method a component calls to inject a FileExplorerActivity.
 */
package nl.weldatec.subtitle.downloader.activities;

public interface FileExplorerActivity_GeneratedInjector {
  void injectFileExplorerActivity(FileExplorerActivity fileExplorerActivity);
}
