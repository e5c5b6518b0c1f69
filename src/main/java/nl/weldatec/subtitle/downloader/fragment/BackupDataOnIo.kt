/*
 * Writes a backup under the given file name for the host activity and returns the resulting path.
 */
package nl.weldatec.subtitle.downloader.fragment

import nl.weldatec.subtitle.downloader.util.BackupUtility

internal suspend fun SettingsCategoryFragment.backupDataOnIo(fileName: String): String {
	return BackupUtility.backupData(requireActivity(), fileName)
}
