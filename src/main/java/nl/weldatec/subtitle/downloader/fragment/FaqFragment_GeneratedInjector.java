/*
 * Declares one method that injects dependencies into a given FaqFragment.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface FaqFragment_GeneratedInjector {
  void injectFaqFragment(FaqFragment faqFragment);
}
