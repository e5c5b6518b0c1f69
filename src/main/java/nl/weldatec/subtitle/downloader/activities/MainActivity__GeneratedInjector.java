/*
 * Declares one hook that takes a MainActivity_ instance for injection.
 */
package nl.weldatec.subtitle.downloader.activities;

public interface MainActivity__GeneratedInjector {
  void injectMainActivity_(MainActivity_ mainActivity);
}
