/*
 * Declares the method that fills a HomeFragmentV2's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface HomeFragmentV2_GeneratedInjector {
  void injectHomeFragmentV2(HomeFragmentV2 homeFragmentV2);
}
