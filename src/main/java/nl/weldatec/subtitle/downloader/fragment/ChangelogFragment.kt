/*
 * Shows the app's changelog inside SettingsActivity. When the view is created, versions are parsed
 * by ChangelogUtils.parseChangelog and rendered as one inflated card per version, each holding one
 * badge-and-text row per entry. While the fragment is resumed it sets the host toolbar title and a
 * menu. That menu's support item opens a dialog whose message and buttons depend on AdService
 * checks, and PrefUtils supplies the user id for the contact mail. The binding exists only between
 * onCreateView and onDestroyView, so rendering must happen inside that window.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.SettingsActivity
import nl.weldatec.subtitle.downloader.databinding.FragmentChangelogBinding
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.util.ChangelogUtils
import nl.weldatec.subtitle.downloader.util.DialogCreator
import nl.weldatec.subtitle.downloader.util.MailSender
import nl.weldatec.subtitle.downloader.util.PrefUtils

@AndroidEntryPoint
class ChangelogFragment : Hilt_ChangelogFragment() {

    private var _binding: FragmentChangelogBinding? = null
    /**
     * Non-null accessor over _binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var adService: AdService
    @Inject
    lateinit var prefUtils: PrefUtils

    private data class ChangelogEntry(val type: String, val description: String) {
        /**
         * Type matching ignores case; any type other than NEW or BUGFIX, including IMPROVEMENT and
         * unknown ones, gets the improvement background.
         */
        @DrawableRes
        fun getBadgeBackgroundRes(): Int = when (type.uppercase()) {
            "NEW" -> R.drawable.bg_changelog_badge_new
            "BUGFIX" -> R.drawable.bg_changelog_badge_bugfix
            else -> R.drawable.bg_changelog_badge_improvement
        }

        /**
         * Unknown types fall back to their first four uppercase characters, e.g. "feature" becomes
         * "FEAT" and "ui" stays "UI".
         */
        fun getBadgeText(): String = when (type.uppercase()) {
            "NEW" -> "NEW"
            "IMPROVEMENT" -> "IMPR"
            "BUGFIX" -> "FIX"
            else -> type.uppercase().take(4)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangelogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.changelogSummary.text = getString(R.string.changelog_summary)
        // Runs after onCreateView has set _binding, which renderChangelog relies on for every
        // container it fills.
        renderChangelog()
    }

    override fun onResume() {
        super.onResume()
        // The as? cast yields null for any other host, so the title and menu are then simply not
        // set.
        val settingsActivity = activity as? SettingsActivity
        settingsActivity?.apply {
            // The version text is passed as a format argument into the title string resource.
            setToolbarTitle(getString(R.string.changelog_toolbar_title, "v17.2"))
            // Registers onMenuItemSelected as the callback for this menu's items.
            setToolbarMenu(R.menu.menu_settings_changelog, ::onMenuItemSelected)
        }
    }

    /**
     * Removes the menu added in onResume, so it appears only while this fragment is resumed.
     */
    override fun onPause() {
        (activity as? SettingsActivity)?.clearToolbarMenu()
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the binding so views are not held after destruction; any binding access from here
        // on throws.
        _binding = null
        super.onDestroyView()
    }

    private fun renderChangelog() {
        val resources = resources
        val versions = resolveVersions(resources)
        // Keeps only the first MAX_VERSIONS_TO_SHOW in parsed order, e.g. six parsed versions show
        // the first four.
        val versionsToShow = versions.take(MAX_VERSIONS_TO_SHOW)

        // Clearing first makes each call replace the cards instead of appending to earlier ones.
        binding.changelogVersionsContainer.removeAllViews()
        // The empty state uses the full list; take only yields an empty list when versions is
        // empty, so both checks agree.
        binding.changelogEmpty.visibility = if (versions.isEmpty()) View.VISIBLE else View.GONE
        binding.changelogVersionsContainer.visibility = if (versions.isEmpty()) View.GONE else View.VISIBLE

        // Inflated with the container as parent but not attached, so it gets the container's
        // layout params, and is added explicitly once filled.
        versionsToShow.forEach { version ->
            val versionView = layoutInflater.inflate(
                R.layout.item_changelog_version,
                binding.changelogVersionsContainer,
                false
            )
            versionView.findViewById<TextView>(R.id.changelogVersionTitle).text = version.version

            val entriesContainer = versionView.findViewById<LinearLayout>(R.id.changelogEntriesContainer)
            version.entries.forEachIndexed { index, entry ->
                val entryModel = ChangelogEntry(entry.type, entry.description)
                val entryView = layoutInflater.inflate(R.layout.item_changelog_entry, entriesContainer, false)
                val badgeView = entryView.findViewById<TextView>(R.id.changelogEntryBadge)
                val descriptionView = entryView.findViewById<TextView>(R.id.changelogEntryDescription)

                badgeView.text = entryModel.getBadgeText()
                badgeView.setBackgroundResource(entryModel.getBadgeBackgroundRes())
                descriptionView.text = entryModel.description

                // Only the last entry of each version loses its bottom margin, so no extra gap
                // trails the final row.
                if (index == version.entries.lastIndex) {
                    (entryView.layoutParams as? ViewGroup.MarginLayoutParams).let { params ->
                        params?.bottomMargin = 0
                        entryView.layoutParams = params
                    }
                }
                entriesContainer.addView(entryView)
            }

            binding.changelogVersionsContainer.addView(versionView)
        }
    }

    private fun resolveVersions(resources: Resources): List<ChangelogUtils.ChangelogVersion> {
        return ChangelogUtils.parseChangelog(resources)
    }

    /**
     * Returns true only for the support item, so any other item is reported as not handled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_support -> {
                showSupportOptions()
                true
            }
            else -> false
        }
    }

    private fun showSupportOptions() {
        // The remove-ads option needs both ads being shown in general and the service allowing the
        // button.
        val removeAds = AdService.showAds() && adService.canShowRemoveAddsButton()
        val canShowBuyMeACoffeeButton = adService.canShowBuyMeACoffeeButton()
        // Priority is remove-ads, then buy-me-a-coffee, then a thanks message; the negative button
        // below follows the same order and is absent in the thanks case.
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(R.string.changelog_support_dialog_title)
            .setMessage(
                if (removeAds)
                    getString(R.string.changelog_support_dialog_message)
                else if (canShowBuyMeACoffeeButton)
                    getString(R.string.changelog_support_dialog_message_buy_me_a_coffee)
                else
                    // no more support options available
                    getString(R.string.changelog_support_dialog_message_thanks)
            )
            .setPositiveButton(R.string.settings_close) { di, _ -> di.dismiss() }
            .apply {
                if (removeAds) {
                    // show the remove ads button
                    setNegativeButton(R.string.settings_support_remove_ads_title) { _, _ ->
                        adService.showRemoveAddsPurchase(requireActivity())
                    }
                } else if (canShowBuyMeACoffeeButton) {
                    // show the buy me a coffee button
                    setNegativeButton(R.string.settings_support_buy_me_a_coffee_title) { _, _ ->
                        adService.showBuyMeACoffeePurchase(requireActivity())
                    }
                }
            }
            .setNeutralButton(R.string.settings_support_contact_title) { _, _ ->
                MailSender.contactDev(requireContext(), prefUtils.userId)
            }
            .create()

        // styleButtons is given the created dialog and its return value is what is shown.
        DialogCreator.styleButtons(dialog, requireContext()).show()
    }

    companion object {
        /**
         * Upper bound on version cards rendered by renderChangelog.
         */
        private const val MAX_VERSIONS_TO_SHOW = 4

        @JvmStatic
        fun newInstance(): ChangelogFragment = ChangelogFragment()
    }
}
