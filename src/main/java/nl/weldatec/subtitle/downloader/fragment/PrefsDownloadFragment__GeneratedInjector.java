/*
 * Hilt entry point, installed in the fragment component, whose single method injects a
 * PrefsDownloadFragment_ instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrefsDownloadFragment__GeneratedInjector {
  void injectPrefsDownloadFragment_(PrefsDownloadFragment_ prefsDownloadFragment);
}
