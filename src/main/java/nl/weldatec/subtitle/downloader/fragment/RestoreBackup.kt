/*
 * Restores a backup on the IO dispatcher. On failure it logs the error, wrapping a non-Exception
 * throwable in an IOException that keeps its message, and shows a long toast.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.widget.Toast
import java.io.IOException
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.util.FirebaseUtility

internal suspend fun SettingsCategoryFragment.restoreBackup(backupName: String) {
	runCatching {
		withContext(Dispatchers.IO) { restoreBackupOnIo(backupName) }
	}.onSuccess {
		// A successful restore never returns here, because the process exits with status zero.
		exitProcess(0)
	}.onFailure { e ->
		FirebaseUtility.logError(e as? Exception ?: IOException(e.message), "",
			"SettingsCategoryFragment"
		)
		Toast.makeText(requireContext(), R.string.settings_restore_failure, Toast.LENGTH_LONG)
			.show()
	}
}
