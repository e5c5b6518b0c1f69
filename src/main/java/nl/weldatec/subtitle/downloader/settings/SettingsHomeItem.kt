/*
 * Holds one settings home row: an action id that identifies it, its icon, title and summary
 * resources, and whether a divider follows it.
 */
package nl.weldatec.subtitle.downloader.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingsHomeItem(
    val actionId: String,
    @param:DrawableRes val iconResId: Int,
    @param:StringRes val titleResId: Int,
    @param:StringRes val summaryResId: Int,
    val showDivider: Boolean = true,
)
