/*
 * Declares the injection hook for a HomeFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface HomeFragment__GeneratedInjector {
  void injectHomeFragment_(HomeFragment_ homeFragment_);
}
