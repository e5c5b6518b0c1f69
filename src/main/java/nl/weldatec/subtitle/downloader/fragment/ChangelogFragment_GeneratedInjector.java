/*
 * Declares one method that injects dependencies into a given ChangelogFragment.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface ChangelogFragment_GeneratedInjector {
  void injectChangelogFragment(ChangelogFragment changelogFragment);
}
