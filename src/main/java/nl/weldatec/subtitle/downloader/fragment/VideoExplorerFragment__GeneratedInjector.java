/*
 * Declares one method that injects a VideoExplorerFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface VideoExplorerFragment__GeneratedInjector {
  void injectVideoExplorerFragment_(VideoExplorerFragment_ videoExplorerFragment);
}
