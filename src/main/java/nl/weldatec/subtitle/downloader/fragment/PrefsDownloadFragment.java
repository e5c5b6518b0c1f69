/*
 * Shows the download settings screen. onCreate copies account values from PrefUtils into shared
 * preferences, loads the layout, fills the provider list and wires the listeners. When
 * showLanguages is set, it also opens the language picker at once. Changing the OpenSubtitles user
 * name or password calls checkOpenSubtitlesAccount, which logs in on a background thread and
 * passes the result to showOpenSubtitlesLoginResult on the UI thread, both through the
 * PrefsDownloadFragment_ overrides. prefUtils and downloader are injected, and
 * PrefsDownloadFragment_ fills showLanguages from the fragment arguments before this onCreate
 * runs.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader;
import nl.weldatec.subtitle.downloader.pref.LanguageMultiSelectPreference;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.apache.commons.lang.StringUtils;

@AndroidEntryPoint
public class PrefsDownloadFragment extends Hilt_PrefsDownloadFragment {

    /**
     * Defaults to false and is set from the showLanguages argument, so only a builder call with
     * true opens the language dialog.
     */
    @FragmentArg
    boolean showLanguages;

    @Inject
    PrefUtils prefUtils;

    @Inject
    @Named("openSubtitlesComDownloader")
    OpenSubtitlesComDownloader downloader;

    /**
     * A null or blank summary is skipped, so the layout's own summary stays; for example, an empty
     * stored user name leaves the field's default text.
     */
    private void setPreference(String key, String summary) {
        if (StringUtils.isNotBlank(summary)) {
            findPreference(key).setSummary(summary);
        }
    }

    private void setPreferences() {
        setPreference("openSubtitlesUserName", prefUtils.getOpenSubtitlesUserName());
        // Only a mask of eight asterisks is shown, never the password itself; an empty stored
        // password keeps the layout's summary.
        if (!prefUtils.getOpenSubtitlesPassword().isEmpty()) {
            setPreference("openSubtitlesPassword", "********");
        }
        final Preference autocomplete = findPreference("autoComplete");

        autocomplete.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Sets the shared Constants.reloadRequired flag, and returning true lets the new
                // value be stored.
                Constants.reloadRequired = true;
                return true;
            }
        });
        CheckBoxPreference backAfterDownload = (CheckBoxPreference) findPreference("backAfterDownload");
        // The checkbox persists backAfterDownload, the key PrefUtils reads.
        backAfterDownload.setChecked(prefUtils.goBackAfterDownload());
        backAfterDownload.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Also passes the new Boolean to PrefUtils, and returning true lets the checkbox
                // store it as well.
                prefUtils.setBackAfterDownload((boolean) newValue);
                return true;
            }
        });
        Preference openSubtitlesPasswordPref = findPreference("openSubtitlesPassword");

        findPreference("openSubtitlesUserName").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object username) {
                // The listener runs before the new name is saved, so it combines the new name from
                // the argument with the stored password. The account is checked only when a stored
                // password exists.
                preference.setSummary((CharSequence) username);
                String password = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("openSubtitlesPassword", "");
                if (StringUtils.isNotBlank(password)) {
                    checkOpenSubtitlesAccount(username.toString(), password, openSubtitlesPasswordPref);
                }
                return true;
            }
        });

        openSubtitlesPasswordPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object password) {
                // Mirrors the user name listener: it uses the new password from the argument and
                // the stored user name, and checks only when that name is not blank.
                String username = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("openSubtitlesUserName", "");
                if (StringUtils.isNotBlank(username)) {
                    checkOpenSubtitlesAccount(username, password.toString(), openSubtitlesPasswordPref);
                }
                return true;
            }
        });
    }


    private void setSupportedProviders() {
        ListPreference preferredProvider = (ListPreference) findPreference("preferredProvider");
        Set<String> visibleSupportedProviders = prefUtils.getVisibleSupportedProviders();
        // Labels and stored values are the same provider names, in the set's iteration order.
        preferredProvider.setEntryValues(visibleSupportedProviders.toArray(new String[visibleSupportedProviders.size()]));
        preferredProvider.setEntries(visibleSupportedProviders.toArray(new String[visibleSupportedProviders.size()]));
    }

    /**
     * Left empty because onCreate loads the layout with addPreferencesFromResource.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These copies are written before the layout loads, so any preferences declared with these
        // keys read the PrefUtils values when they bind.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("username", prefUtils.getUsername()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("password", prefUtils.getPassword()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("host", prefUtils.getHostname()).apply();
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        // Same timestamped default backup name that the backup screen writes.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("backupSettings", "subtitle-downloader-" + timeStamp + "-backup").apply();
        addPreferencesFromResource(R.layout.preferences_download);
        // Both need the hierarchy loaded just above, because findPreference returns null before it
        // exists.
        setSupportedProviders();
        setPreferences();

        if (showLanguages) {
            LanguageMultiSelectPreference preferredLanguages = (LanguageMultiSelectPreference) findPreference("preferredLanguages");
            preferredLanguages.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    // Once languages are chosen, removes this screen and pops the back stack;
                    // returning true still lets the selection be stored.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction prefsFragment = fragmentManager.beginTransaction();
                    prefsFragment.remove(PrefsDownloadFragment.this);
                    prefsFragment.commit();
                    fragmentManager.popBackStack();
                    return true;
                }
            });

            // Opens the language dialog straight away instead of waiting for a tap.
            preferredLanguages.show();
        }
    }

    @Background
    void checkOpenSubtitlesAccount(String username, String password, Preference openSubtitlesPasswordPref) {
        // Runs off the main thread through the PrefsDownloadFragment_ override. Any exception from
        // login counts as a failed login, and the result is always passed on for display.
        boolean loginOK = false;
        try {
            loginOK = downloader.login(username, password);
        } catch (Exception e) {
            //do nothing
        }
        showOpenSubtitlesLoginResult(loginOK, openSubtitlesPasswordPref);
    }

    // the three annotations are used by AA
    @UiThread
    void showOpenSubtitlesLoginResult(final boolean loginOK, Preference openSubtitlesPasswordPref) {
        // A failed login resets the summary to the plain label, and a successful one shows the
        // mask. A toast that cannot be shown is logged to Crashlytics instead of being thrown.
        String message = loginOK ? "Login successful!" : "Login failed, check your username/password at https://www.opensubtitles.com";
        if (!loginOK) {
            openSubtitlesPasswordPref.setSummary("OpenSubtitles password");
        } else {
            openSubtitlesPasswordPref.setSummary("********");
        }
        try {
            Toast.makeText(MyApplication.Companion.getAppContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().log("Could not show the toast as well with authentication result to User");
            FirebaseUtility.logError(exception, "");
        }
    }
}
