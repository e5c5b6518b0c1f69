/*
 * Settings screen for general system options. onCreate inflates the XML hierarchy, shows the
 * current profile name as a summary, and drops the external folder option when the device lacks an
 * external SD card. It then attaches listeners: the dark theme switch applies the night mode and
 * restarts the settings activity, while the hide home and hide videos switches only raise the
 * shared Constants.reloadRequired flag.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.SettingsActivity_;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.FolderUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

@AndroidEntryPoint
public class PrefsSystemFragment extends Hilt_PrefsSystemFragment {

    @Inject
    PrefUtils prefUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setPreferences and the findPreference calls below, which would otherwise
        // get null.
        addPreferencesFromResource(R.layout.preferences_system);
        setPreferences();

        //remove external save location if it's not applicable for this device
        if (!FolderUtility.hasExternalSdCard(getActivity())) {
            Preference externalFolders = findPreference("externalFolders");
            PreferenceGroup preferenceCategory = (PreferenceGroup) findPreference("generalSettings");
            preferenceCategory.removePreference(externalFolders);
        }
        Preference useDarkTheme = findPreference("useDarkTheme");
        useDarkTheme.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The new value of this switch arrives as a Boolean. True forces night mode and
                // false forces day mode, whatever the system setting is.
                if ((Boolean) newValue) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // The fragment may already be detached when the listener runs. Otherwise the
                // activity is finished and a fresh SettingsActivity_ is started, so the screen is
                // rebuilt under the new mode.
                if (getActivity() != null) {
                    getActivity().finish();
                    SettingsActivity_.intent(PrefsSystemFragment.this).start();
                }
                return true;
            }
        });
        Preference showHome = findPreference("hideHome");
        showHome.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Only marks that a reload is needed. Returning true lets the switch store its new
                // value.
                Constants.reloadRequired = true;
                return true;
            }
        });
        Preference showVideos = findPreference("hideVideos");
        showVideos.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Constants.reloadRequired = true;
                return true;
            }
        });

    }

    /**
     * Empty, because inflation happens in onCreate instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    private void setPreferences() {
        // The profile entry only displays the current profile name as its summary.
        Preference profile = findPreference("profile");
        profile.setSummary(prefUtils.getCurrentProfile());

    }

}
