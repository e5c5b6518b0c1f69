/*
 * Settings screen for the network share connection, where the user edits network type, SMB
 * version, host, username and password. onCreate copies the profile's host, username and password
 * from PrefUtils into the default shared preferences, inflates the XML hierarchy, and then calls
 * setPreferences to write summaries and attach listeners. Every listener saves the new value
 * through PrefUtils and raises the shared Constants.reloadRequired flag. The connection-field
 * listeners do this through reloadSftpClient, which also re-creates the SFTP client when the type
 * is SFTP. Changing the host or the network type also clears the stored base path.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.apache.commons.lang.StringUtils;

@AndroidEntryPoint
public class PrefsNetworkFragment extends Hilt_PrefsNetworkFragment {

    @Inject
    PrefUtils prefUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text fields persist to the default file, so they are seeded with the profile's
        // values first.
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the fields inflated on the next line can already read these seeded values.
        defaults.edit().putString("host", prefUtils.getHostname()).putString("username", prefUtils.getUsername())
                .putString("password", prefUtils.getPassword()).apply();
        // Must run before setPreferences, because findPreference returns null for keys that are
        // not inflated yet.
        addPreferencesFromResource(R.layout.preferences_network);
        setPreferences();
    }

    /**
     * Left empty, because the hierarchy is built in onCreate with addPreferencesFromResource
     * instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
    }

    /**
     * The reload flag is set on every call. The SFTP client is rebuilt only when the passed type
     * is exactly "SFTP", since StringUtils.equals is case-sensitive and null-safe, so for "SMB" or
     * null nothing else happens.
     */
    private void reloadSftpClient(String newValue) {
        Constants.reloadRequired = true;
        if (StringUtils.equals(newValue, "SFTP")) {
            this.prefUtils.initSftpClient();
        }
    }

    /**
     * Blank or null values are skipped, so the summary defined in the XML stays visible instead of
     * being overwritten with an empty text.
     */
    private void setPreference(String key, String value) {
        if (StringUtils.isNotBlank(value)) {
            findPreference(key).setSummary(value);
        }
    }

    private void setPreferences() {
        String networkType = this.prefUtils.getNetworkType();
        setPreference("networkType", networkType);
        // Looked up before the branch because the non-SMB path needs the object to remove it from
        // its category.
        ListPreference smbVersionPreference = findPreference("smbVersion");
        if (StringUtils.equals(networkType, "SMB")) {
            List<String> smbVersionArray = Arrays.asList(getActivity().getResources().getStringArray(R.array.smb_version));
            // If the stored version matches the third entry of smb_version, the index is 2. If it
            // matches no entry, indexOf gives -1 and the first entry is selected.
            int index = smbVersionArray.indexOf(this.prefUtils.getSmbVersion());
            smbVersionPreference.setValueIndex(index == -1 ? 0 : index);
            smbVersionPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Saves through PrefUtils, shows the chosen entry as summary and raises the
                    // reload flag. Returning true lets the list keep the new value.
                    PrefsNetworkFragment.this.prefUtils.setSmbVersion((String) newValue);
                    preference.setSummary((CharSequence) newValue);
                    Constants.reloadRequired = true;
                    return true;
                }
            });
            setPreference("smbVersion", this.prefUtils.getSmbVersion());
        } else {
            // For any type other than "SMB", the version choice is taken off the screen for this
            // visit.
            PreferenceCategory networkPref = findPreference("networkPref");
            networkPref.removePreference(smbVersionPreference);
        }

        setPreference("host", this.prefUtils.getHostname());
        setPreference("username", this.prefUtils.getUsername());


        Preference password = findPreference("password");
        password.setDefaultValue(this.prefUtils.getPassword());
        // The summary shows one asterisk per character, so a 6-character password appears as
        // "******". A blank password leaves the XML summary in place.
        if (StringUtils.isNotBlank(this.prefUtils.getPassword())) {
            setPreference("password", StringUtils.repeat("*", this.prefUtils.getPassword().length()));
        }
        password.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Stores the new password in the profile, then triggers a reload with the network
                // type currently stored.
                PrefsNetworkFragment.this.prefUtils.setPassword((String) newValue);
                PrefsNetworkFragment.this.reloadSftpClient(PrefsNetworkFragment.this.prefUtils.getNetworkType());
                return true;
            }
        });
        Preference username = findPreference("username");
        username.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The username is saved before reloadSftpClient runs, and the reload uses the
                // stored network type.
                PrefsNetworkFragment.this.prefUtils.setUsername((String) newValue);
                preference.setSummary((CharSequence) newValue);
                PrefsNetworkFragment.this.reloadSftpClient(PrefsNetworkFragment.this.prefUtils.getNetworkType());
                return true;
            }
        });
        Preference host = findPreference("host");
        host.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String newHost = (String) newValue;
                // The comparison must come before setHostName. Afterwards the stored host would
                // equal the new one, and the base path would never be cleared.
                if (!StringUtils.equals(newHost, PrefsNetworkFragment.this.prefUtils.getHostname())) {
                    PrefsNetworkFragment.this.prefUtils.setNetworkBasepath("");
                }
                PrefsNetworkFragment.this.prefUtils.setHostName(newHost);
                preference.setSummary((CharSequence) newValue);
                PrefsNetworkFragment.this.reloadSftpClient(PrefsNetworkFragment.this.prefUtils.getNetworkType());
                return true;
            }
        });
        ListPreference listPreference = findPreference("networkType");
        List<String> asList = Arrays.asList(getActivity().getResources().getStringArray(R.array.network_types));
        // Same fallback as the SMB list: a stored type that is not in network_types selects entry
        // 0.
        int index = asList.indexOf(networkType);
        listPreference.setValueIndex(index != -1 ? index : 0);
        listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String newNetworkType = (String) newValue;
                // Compares with networkType as read when setPreferences ran, not with the value
                // stored at the moment of the change. For example, if the screen opened with SMB,
                // switching to SFTP clears the path, and switching back to SMB in the same visit
                // does not.
                if (!StringUtils.equals(newNetworkType, networkType)) {
                    PrefsNetworkFragment.this.prefUtils.setNetworkBasepath("");
                }
                PrefsNetworkFragment.this.prefUtils.setNetworkType(newNetworkType);
                preference.setSummary((CharSequence) newValue);
                // Passes the new type directly. It equals the stored value, since setNetworkType
                // ran just before.
                PrefsNetworkFragment.this.reloadSftpClient(newNetworkType);
                return true;
            }
        });
    }
}
