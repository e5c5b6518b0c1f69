/*
 * Builds the two lists of rows shown on the settings home screen and exposes them as read-only
 * LiveData. The general list comes from the four settings categories. The support list comes from
 * fixed entries plus at most one row chosen by asking AdService. Both lists are computed at
 * construction and again on each call to refresh, which replaces each whole list value.
 */
package nl.weldatec.subtitle.downloader.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.service.AdService

@HiltViewModel
class SettingsHomeViewModel @Inject constructor(
    private val adService: AdService,
) : ViewModel() {
    private val _generalItems = MutableLiveData<List<SettingsHomeItem>>()
    val generalItems: LiveData<List<SettingsHomeItem>> = _generalItems

    private val _supportItems = MutableLiveData<List<SettingsHomeItem>>()
    val supportItems: LiveData<List<SettingsHomeItem>> = _supportItems

    init {
        // Fills both lists at construction, so observers receive values as soon as they subscribe.
        refresh()
    }

    /**
     * Rebuilds both lists from scratch. It sets the LiveData values directly, so it has to run on
     * the main thread, and it asks AdService again on every call.
     */
    fun refresh() {
        val categories = listOf(
            SettingsCategory.SYSTEM,
            SettingsCategory.DOWNLOAD,
            SettingsCategory.NETWORK,
            SettingsCategory.BACKUP,
        )
        // Each category maps to a row whose actionId is the category id. The divider is shown on
        // every row except the last: with four categories, indices 0 to 2 get a divider and BACKUP
        // at index 3 does not.
        _generalItems.value = categories.mapIndexed { index, category ->
            SettingsHomeItem(
                actionId = category.id,
                iconResId = category.iconRes,
                titleResId = category.titleRes,
                summaryResId = category.summaryRes,
                showDivider = index != categories.lastIndex,
            )
        }

        _supportItems.value = buildList {
            add(
                SettingsHomeItem(
                    actionId = ACTION_CHANGELOG,
                    iconResId = R.drawable.ic_download_row,
                    titleResId = R.string.settings_support_changelog_title,
                    summaryResId = R.string.settings_support_changelog_summary,
                )
            )
            add(
                SettingsHomeItem(
                    actionId = ACTION_MANUAL,
                    iconResId = R.drawable.ic_website,
                    titleResId = R.string.settings_support_manual_title,
                    summaryResId = R.string.settings_support_manual_summary,
                )
            )
            // Adds at most one of these two rows. When canShowRemoveAddsButton returns true, the
            // remove-ads row is added and canShowBuyMeACoffeeButton is not called. When both
            // return false, neither row appears.
            when {
                adService.canShowRemoveAddsButton() -> add(
                    SettingsHomeItem(
                        actionId = ACTION_REMOVE_ADS,
                        iconResId = R.drawable.ic_close,
                        titleResId = R.string.settings_support_remove_ads_title,
                        summaryResId = R.string.settings_support_remove_ads_summary,
                    )
                )
                adService.canShowBuyMeACoffeeButton() -> add(
                    SettingsHomeItem(
                        actionId = ACTION_BUY_ME_A_COFFEE,
                        iconResId = R.drawable.ic_support_heart,
                        titleResId = R.string.settings_support_buy_me_a_coffee_title,
                        summaryResId = R.string.settings_support_buy_me_a_coffee_summary,
                    )
                )
            }
            add(
                SettingsHomeItem(
                    actionId = ACTION_HELP,
                    iconResId = R.drawable.ic_website,
                    titleResId = R.string.settings_support_help_title,
                    summaryResId = R.string.settings_support_help_summary,
                )
            )
            add(
                SettingsHomeItem(
                    actionId = ACTION_GITHUB_ISSUES,
                    iconResId = R.drawable.ic_website,
                    titleResId = R.string.settings_support_github_title,
                    summaryResId = R.string.settings_support_github_summary,
                )
            )
            // The last support row turns its divider off, matching the general list, where only
            // the final row lacks one.
            add(
                SettingsHomeItem(
                    actionId = ACTION_TMDB,
                    iconResId = R.drawable.ic_website,
                    titleResId = R.string.tmdb_acknowledgement_title,
                    summaryResId = R.string.tmdb_acknowledgement_summary,
                    showDivider = false,
                )
            )
        }
    }

    /**
     * These are the action ids of the support rows. Their support_ prefix keeps them apart from
     * the category ids used as actionIds in the general list.
     */
    companion object {
        const val ACTION_CHANGELOG = "support_changelog"
        const val ACTION_MANUAL = "support_manual"
        const val ACTION_REMOVE_ADS = "support_remove_ads"
        const val ACTION_BUY_ME_A_COFFEE = "support_buy_me_a_coffee"
        const val ACTION_HELP = "support_help"
        const val ACTION_GITHUB_ISSUES = "support_github_issues"
        const val ACTION_TMDB = "support_tmdb"
    }
}
