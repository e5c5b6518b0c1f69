/*
 * Declares the method that injects dependencies into a MainActivity.
 */
package nl.weldatec.subtitle.downloader.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
