/*
 * Declares the hook through which Hilt injects a VideoExplorerFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface VideoExplorerFragment_GeneratedInjector {
  void injectVideoExplorerFragment(VideoExplorerFragment videoExplorerFragment);
}
