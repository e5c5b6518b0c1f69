/*
 * Restores the named backup, then runs fixPreferencesName, both against the host activity.
 */
package nl.weldatec.subtitle.downloader.fragment

import nl.weldatec.subtitle.downloader.util.BackupUtility

internal suspend fun SettingsCategoryFragment.restoreBackupOnIo(backupName: String) {
	BackupUtility.restoreData(backupName, requireActivity())
	BackupUtility.fixPreferencesName(requireActivity())
}
