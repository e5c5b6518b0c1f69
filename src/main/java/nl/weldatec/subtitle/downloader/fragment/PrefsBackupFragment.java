/*
 * Shows a backup and restore settings screen: onCreate stores a timestamped default backup name,
 * loads the preference layout and fills the restore list from the backups BackupUtility reports.
 * Entering a name in the backup preference writes a backup and refreshes that list. Picking an
 * entry in the restore list calls restore, which the PrefsBackupFragment_ subclass runs on a
 * background executor. errorDisplayer is not set in this class; PrefsBackupFragment_ assigns it
 * before this onCreate registers the listeners that report failures through it.
 */
package nl.weldatec.subtitle.downloader.fragment;

import static nl.weldatec.subtitle.downloader.util.Error.Type.BACKUP_FAILURE;
import static nl.weldatec.subtitle.downloader.util.Error.Type.RESTORE_FAILURE;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.util.BackupUtility;
import nl.weldatec.subtitle.downloader.util.Error;
import nl.weldatec.subtitle.downloader.util.ErrorDisplayer;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;

import org.androidannotations.annotations.Background;
import org.apache.commons.io.FilenameUtils;

@AndroidEntryPoint
public class PrefsBackupFragment extends Hilt_PrefsBackupFragment {

    ErrorDisplayer errorDisplayer;

    /**
     * Labels and values come from the same list, so the dialog shows each backup name and passes
     * that same name on when it is picked; an empty list gives a dialog with no entries.
     */
    private void setBackupsInDialog(ListPreference restoreSettings) {
        List<String> backups = BackupUtility.getBackups();
        restoreSettings.setEntries(backups.toArray(new String[backups.size()]));
        restoreSettings.setEntryValues(backups.toArray(new String[backups.size()]));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pattern yyyy-MM-dd-HH-mm-ss gives a name of the form
        // subtitle-downloader-<timestamp>-backup. It is written before the layout loads, so it
        // becomes the stored value of the backupSettings preference when the preference binds.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("backupSettings", "subtitle-downloader-" + timeStamp + "-backup").apply();
        addPreferencesFromResource(R.layout.preferences_backup);
        Preference backupSettings = findPreference("backupSettings");
        ListPreference restoreSettings = findPreference("restoreSettings");
        setBackupsInDialog(restoreSettings);
        backupSettings.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object backupFileName) {
                // The listener returns false below, so the entered name is not stored and the
                // timestamped default stays. The restore list is refreshed only after a successful
                // backup, so the new file becomes selectable.
                try {
                    String path = BackupUtility.backupData(getActivity(), (String) backupFileName);
                    // getFullPath keeps only the directory part of the returned path, so the toast
                    // names the folder, not the file.
                    Toast.makeText(MyApplication.Companion.getAppContext(), "Created backup in " + FilenameUtils.getFullPath(path), Toast.LENGTH_SHORT).show();
                    setBackupsInDialog(restoreSettings);
                } catch (IOException e) {
                    errorDisplayer.showError(new Error("Could not backup data", BACKUP_FAILURE));
                }
                return false;
            }
        });
        restoreSettings.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object fileName) {
                restore(fileName);
                // Returning false keeps the picked file name from being stored as the list's
                // selected value.
                return false;
            }
        });
    }

    /**
     * Runs off the main thread through the PrefsBackupFragment_ override. After restoreData and
     * fixPreferencesName, System.exit(0) ends the process, so no later code in this fragment runs.
     * An IOException from either call instead shows an error and logs it.
     */
    @Background
    protected void restore(Object fileName){
        try {
            BackupUtility.restoreData((String) fileName, getActivity());
            BackupUtility.fixPreferencesName(getActivity());
            System.exit(0);
        } catch (IOException e) {
            errorDisplayer.showError(new Error("Error while restoring data", RESTORE_FAILURE));
            FirebaseUtility.logError(e, "");
        }
    }
}
