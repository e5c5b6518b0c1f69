/*
 * Hilt entry point, installed in the fragment component, whose single method injects a
 * PrefsBackupFragment instance.
 */
package nl.weldatec.subtitle.downloader.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrefsBackupFragment_GeneratedInjector {
  void injectPrefsBackupFragment(PrefsBackupFragment prefsBackupFragment);
}
