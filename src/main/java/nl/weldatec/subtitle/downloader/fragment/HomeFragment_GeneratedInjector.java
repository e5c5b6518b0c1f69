/*
 * Declares the hook through which a HomeFragment receives its injected dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
