/*
 * Declares the method that fills a MediaDetailsFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface MediaDetailsFragment_GeneratedInjector {
  void injectMediaDetailsFragment(MediaDetailsFragment mediaDetailsFragment);
}
