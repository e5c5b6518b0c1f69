/*
 * Describes one settings row: its id, title, summary, value, and flags for the switch, chevron,
 * enabled state and divider.
 */
package nl.weldatec.subtitle.downloader.settings

data class SettingsOptionItem(
    val id: String,
    val title: String,
    val summary: String = "",
    val value: String = "",
    val switchVisible: Boolean = false,
    val checked: Boolean = false,
    val chevronVisible: Boolean = true,
    val enabled: Boolean = true,
    val showDivider: Boolean = true
)
