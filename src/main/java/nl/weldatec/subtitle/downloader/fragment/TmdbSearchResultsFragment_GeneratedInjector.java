/*
 * Declares the hook through which Hilt injects a TmdbSearchResultsFragment's dependencies.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface TmdbSearchResultsFragment_GeneratedInjector {
  void injectTmdbSearchResultsFragment(TmdbSearchResultsFragment tmdbSearchResultsFragment);
}
