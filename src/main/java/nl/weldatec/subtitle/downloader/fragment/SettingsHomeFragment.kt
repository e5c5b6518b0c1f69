/*
 * Shows the settings home screen as two lists, general and support, filled from
 * SettingsHomeViewModel's generalItems and supportItems. Taps on rows from either list go to one
 * handler that maps each row's actionId to a SettingsActivity screen, an external link, an email
 * to the developer or an AdService purchase flow. The view binding is valid only between
 * onCreateView and onDestroyView, and the view model refreshes its data each time the fragment
 * resumes.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.SettingsActivity
import nl.weldatec.subtitle.downloader.databinding.FragmentSettingsHomeBinding
import nl.weldatec.subtitle.downloader.service.AdService
import nl.weldatec.subtitle.downloader.settings.SettingsCategory
import nl.weldatec.subtitle.downloader.settings.SettingsHomeAdapter
import nl.weldatec.subtitle.downloader.settings.SettingsHomeItem
import nl.weldatec.subtitle.downloader.settings.SettingsHomeViewModel
import nl.weldatec.subtitle.downloader.util.MailSender
import nl.weldatec.subtitle.downloader.util.PrefUtils

@AndroidEntryPoint
class SettingsHomeFragment : Hilt_SettingsHomeFragment() {

    /**
     * Null while no view exists; binding unwraps it with !!, so it throws if used before
     * onCreateView or after onDestroyView.
     */
    private var _binding: FragmentSettingsHomeBinding? = null
    private val binding get() = _binding!!
    private val viewModel: SettingsHomeViewModel by viewModels()
    /**
     * Both adapters are created with the fragment and outlive each view, so they are reattached to
     * the new RecyclerViews whenever the view is rebuilt.
     */
    private val generalAdapter = SettingsHomeAdapter(this::onHomeItemClicked)
    private val supportAdapter = SettingsHomeAdapter(this::onHomeItemClicked)

    @Inject
    lateinit var adService: AdService

    @Inject
    lateinit var prefUtils: PrefUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingsHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.generalSettingsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = generalAdapter
            isNestedScrollingEnabled = false
        }
        binding.supportSettingsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = supportAdapter
            isNestedScrollingEnabled = false
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a destroyed view's binding is never touched.
        viewModel.generalItems.observe(viewLifecycleOwner) { generalAdapter.submitList(it) }
        viewModel.supportItems.observe(viewLifecycleOwner) { supportAdapter.submitList(it) }
    }

    override fun onResume() {
        super.onResume()
        // The safe cast lets the fragment run in another host: the toolbar is then left alone, but
        // refresh still runs.
        val settingsActivity = activity as? SettingsActivity
        settingsActivity?.let {
            it.setToolbarTitle(it.getString(R.string.action_settings))
            it.clearToolbarMenu()
        }
        // Runs on every resume, including a return from a category screen, so the view model can
        // rebuild both lists.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Detaching the adapters lets the old RecyclerViews be released while the fragment keeps
        // its adapters. This must come before _binding is set to null, because binding would throw
        // afterwards.
        binding.generalSettingsList.adapter = null
        binding.supportSettingsList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun onHomeItemClicked(item: SettingsHomeItem) {
        // The when has no else branch, so an unknown actionId does nothing. Activity-bound actions
        // also do nothing if the host is not a SettingsActivity.
        when (item.actionId) {
            "support_changelog" -> (activity as? SettingsActivity)?.openChangelog()
            SettingsCategory.SYSTEM.id -> (activity as? SettingsActivity)?.openCategory(SettingsCategory.SYSTEM)
            SettingsCategory.DOWNLOAD.id -> (activity as? SettingsActivity)?.openCategory(SettingsCategory.DOWNLOAD)
            SettingsCategory.NETWORK.id -> (activity as? SettingsActivity)?.openCategory(SettingsCategory.NETWORK)
            SettingsCategory.BACKUP.id -> (activity as? SettingsActivity)?.openCategory(SettingsCategory.BACKUP)
            "support_manual" -> openExternalUrl(R.string.manual_url, R.string.settings_support_manual_missing_url)
            "support_help" -> (activity as? SettingsActivity)?.openFaq()
            "support_github_issues" -> openGithubIssues()
            "support_contact" -> MailSender.contactDev(requireContext(), prefUtils.userId)
            "support_remove_ads" -> adService.showRemoveAddsPurchase(requireActivity())
            "support_buy_me_a_coffee" -> adService.showBuyMeACoffeePurchase(requireActivity())
            "support_tmdb" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tmdb_url))))
        }
    }

    /**
     * The resource value is trimmed first, so a string of only spaces becomes "" and shows the
     * missing-URL toast instead of starting a view intent.
     */
    private fun openExternalUrl(urlResId: Int, missingUrlMessageResId: Int) {
        val url = getString(urlResId).trim()
        if (url.isBlank()) {
            Toast.makeText(requireContext(), missingUrlMessageResId, Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openGithubIssues() {
        openExternalUrl(R.string.github_issues_url, R.string.settings_support_github_missing_url)
    }

    /**
     * Builds a fragment with no arguments; all its data comes from the view model.
     */
    companion object {
        @JvmStatic
        fun newInstance(): SettingsHomeFragment {
            return SettingsHomeFragment()
        }
    }
}
