/*
 * Runs the backup on the IO dispatcher and reports the outcome with a toast. On success it shows
 * only the directory part of the returned path, so "/a/b/x.zip" shows "/a/b/", and then refreshes
 * the options.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.weldatec.subtitle.downloader.R
import org.apache.commons.io.FilenameUtils

internal suspend fun SettingsCategoryFragment.createBackup(fileName: String) {
	runCatching {
		withContext(Dispatchers.IO) { backupDataOnIo(fileName) }
	}.onSuccess { path ->
		Toast.makeText(
			requireContext(),
			getString(R.string.settings_backup_success, FilenameUtils.getFullPath(path)),
			Toast.LENGTH_SHORT
		).show()
		// This runs only after success.
		this.refreshOptions()
	}.onFailure {
		Toast.makeText(requireContext(), R.string.settings_backup_failure, Toast.LENGTH_LONG).show()
	}
}
