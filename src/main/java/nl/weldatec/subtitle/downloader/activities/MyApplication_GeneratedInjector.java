/*
 * Declares the method that injects dependencies into a MyApplication.
 */
package nl.weldatec.subtitle.downloader.activities;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
