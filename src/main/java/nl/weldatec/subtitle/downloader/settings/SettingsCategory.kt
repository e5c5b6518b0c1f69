/*
 * Defines the fixed set of settings categories, each pairing a string id with title, summary and
 * icon resources, and resolves an id back to its category.
 */
package nl.weldatec.subtitle.downloader.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.weldatec.subtitle.downloader.R

enum class SettingsCategory(
    val id: String,
    @param:StringRes val titleRes: Int,
    @param:StringRes val summaryRes: Int,
    @param:DrawableRes val iconRes: Int,
) {
    SYSTEM(
        id = "system",
        titleRes = R.string.settings_category_system_title,
        summaryRes = R.string.settings_category_system_summary,
        iconRes = R.drawable.ic_settings,
    ),
    DOWNLOAD(
        id = "download",
        titleRes = R.string.settings_category_download_title,
        summaryRes = R.string.settings_category_download_summary,
        iconRes = R.drawable.ic_download_row,
    ),
    NETWORK(
        id = "network",
        titleRes = R.string.settings_category_network_title,
        summaryRes = R.string.settings_category_network_summary,
        iconRes = R.drawable.ic_network,
    ),
    BACKUP(
        id = "backup",
        titleRes = R.string.settings_category_backup_title,
        summaryRes = R.string.settings_category_backup_summary,
        iconRes = R.drawable.ic_folder,
    );

    companion object {
        /**
         * Checks each entry in declaration order for a matching id; null or an unknown id such as
         * "foo" falls back to SYSTEM, while "network" gives NETWORK.
         */
        fun fromId(id: String?): SettingsCategory {
            return entries.firstOrNull { it.id == id } ?: SYSTEM
        }
    }
}
