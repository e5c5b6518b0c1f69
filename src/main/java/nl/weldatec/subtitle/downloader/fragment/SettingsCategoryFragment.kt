/*
 * Shows one settings category as a RecyclerView list of option rows and turns taps on those rows
 * into dialogs that write preferences. The category comes from the fragment arguments, and
 * refreshOptions picks the matching build method. That method reads PrefUtils and the other
 * injected services into SettingsOptionItem rows and hands them to the single adapter. Every
 * dialog callback that changes a setting calls refreshOptions afterwards, so the visible summaries
 * stay in step with the stored values. Network edits also set Constants.reloadRequired and may
 * rebuild the SFTP client, while login, backup and restore work runs on the IO dispatcher inside
 * lifecycleScope before the list is refreshed back on the main thread.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.weldatec.apps.dragsortlistview.lib.DragSortListView
import nl.weldatec.subtitle.downloader.R
import nl.weldatec.subtitle.downloader.activities.SettingsActivity
import nl.weldatec.subtitle.downloader.adapter.FoldersAdapter
import nl.weldatec.subtitle.downloader.databinding.FragmentSettingsCategoryBinding
import nl.weldatec.subtitle.downloader.dialog.ListDialog
import nl.weldatec.subtitle.downloader.downloader.OpenSubtitlesComDownloader
import nl.weldatec.subtitle.downloader.metadata.MetadataProviderType
import nl.weldatec.subtitle.downloader.model.DownloadLocation
import nl.weldatec.subtitle.downloader.service.MetadataService
import nl.weldatec.subtitle.downloader.settings.SettingsCategory
import nl.weldatec.subtitle.downloader.settings.SettingsOptionAdapter
import nl.weldatec.subtitle.downloader.settings.SettingsOptionItem
import nl.weldatec.subtitle.downloader.util.BackupUtility
import nl.weldatec.subtitle.downloader.util.Constants
import nl.weldatec.subtitle.downloader.util.DialogCreator
import nl.weldatec.subtitle.downloader.util.FirebaseUtility
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils
import org.apache.commons.lang.StringUtils

/**
 * Hilt fills the lateinit fields when the fragment attaches, so every lifecycle method from
 * onCreate onward may use them; reading one before injection throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class SettingsCategoryFragment : Hilt_SettingsCategoryFragment() {

    /**
     * The named qualifier picks which OpenSubtitlesComDownloader binding is injected; here it is
     * only used by checkOpenSubtitlesAccount to try a login.
     */
    @Inject
    @Named("openSubtitlesComDownloader")
    lateinit var downloader: OpenSubtitlesComDownloader

    @Inject
    lateinit var prefUtils: PrefUtils

    /**
     * Supplies the available and active metadata provider types that the metadata provider dialog
     * lists and changes.
     */
    @Inject
    lateinit var metadataService: MetadataService

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and the binding getter throws NullPointerException if read outside that
     * window.
     */
    private var _binding: FragmentSettingsCategoryBinding? = null
    private val binding get() = _binding!!
    /**
     * Set once in onCreate and cleared on first use in onResume, so the language picker opens by
     * itself at most once per fresh creation.
     */
    private var shouldOpenLanguagesDialog = false
    /**
     * Read from the arguments on every access rather than cached; SettingsCategory.fromId decides
     * what a missing or unknown id maps to.
     */
    private val category: SettingsCategory
        get() = SettingsCategory.fromId(arguments?.getString(ARG_CATEGORY_ID))

    /**
     * Created with the fragment, not with the view, so the same adapter and its current list
     * outlive view recreation; onDestroyView detaches it so it does not keep the old RecyclerView.
     */
    private val adapter: SettingsOptionAdapter = SettingsOptionAdapter(
        onClicked = ::onOptionClicked,
        onSwitchChanged = { option, enabled ->
            onSwitchChanged(option, enabled)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment is being recreated, for example after
        // rotation, so the auto-open request from the arguments is ignored and the picker is not
        // shown a second time.
        shouldOpenLanguagesDialog =
            savedInstanceState == null && arguments?.getBoolean(ARG_OPEN_LANGUAGES_DIALOG) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingsCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter before the binding is dropped lets the long-lived adapter release
        // its link to this RecyclerView.
        binding.settingsOptionsList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? SettingsActivity)?.setToolbarTitle(getString(category.titleRes))
        // Rows are rebuilt on every resume, so values changed while the fragment was paused appear
        // when it returns.
        refreshOptions()
        // Only the DOWNLOAD category has the preferred languages row; for any other category the
        // request is skipped and the flag stays set.
        if (shouldOpenLanguagesDialog && category == SettingsCategory.DOWNLOAD) {
            shouldOpenLanguagesDialog = false
            // Posting to the list delays the dialog until the view is attached and laid out;
            // refreshOptions is handed to the picker as its callback so the languages summary can
            // update.
            binding.settingsOptionsList.post {
                DialogCreator.showLanguagePickerDialog(requireContext(), ::refreshOptions)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Any saved bundle is non-null, and that alone stops onCreate from setting the flag again;
        // the explicit false keeps the stored key in agreement with that.
        outState.putBoolean(ARG_OPEN_LANGUAGES_DIALOG, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header text comes from the category and is set once per view, while the rows
        // themselves are filled by refreshOptions in onResume.
        binding.settingsCategorySummary.setText(category.summaryRes)
        binding.settingsOptionsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SettingsCategoryFragment.adapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Rebuilds the whole row list for the current category and hands it to the adapter; the when
     * covers all four categories, so a new category needs its own branch here.
     */
    internal fun refreshOptions() {
        val options = when (category) {
            SettingsCategory.SYSTEM -> buildSystemOptions()
            SettingsCategory.DOWNLOAD -> buildDownloadOptions()
            SettingsCategory.NETWORK -> buildNetworkOptions()
            SettingsCategory.BACKUP -> buildBackupOptions()
        }
        // The adapter gets a fresh list on each call; how rows are compared or rebound is up to
        // SettingsOptionAdapter.
        adapter.submitList(options)
    }

    /**
     * The nullable element type lets the external folders row be a null placeholder when no
     * external SD card is found; withRowDividers removes it.
     */
    private fun buildSystemOptions(): List<SettingsOptionItem> {
        val items = mutableListOf<SettingsOptionItem?>(
            SettingsOptionItem(
                id = OPTION_PROFILE,
                title = getString(R.string.settings_option_profile_title),
                summary = getString(R.string.settings_option_profile_summary),
                value = prefUtils.currentProfile ?: ""
            ),
            SettingsOptionItem(
                id = OPTION_FILE_SORTING,
                title = getString(R.string.settings_option_file_sorting_title),
                summary = getString(R.string.settings_option_file_sorting_summary),
                value = buildFileSortingSummary()
            ),
            SettingsOptionItem(
                id = OPTION_INTERNAL_FOLDERS,
                title = getString(R.string.settings_option_internal_folders_title),
                summary = getString(R.string.settings_option_internal_folders_summary),
                value = formatFolderCount(prefUtils.internalFolders.size)
            ),
            if (FolderUtility.hasExternalSdCard(requireActivity())) SettingsOptionItem(
                id = OPTION_EXTERNAL_FOLDERS,
                title = getString(R.string.settings_option_external_folders_title),
                summary = getString(R.string.settings_option_external_folders_summary),
                value = formatFolderCount(prefUtils.externalFolders.size)
            ) else null
        )
        // Example: without an SD card the four entries become three rows, and only the first two
        // draw a divider.
        return items.withRowDividers()
    }

    /**
     * The include-language row shows a switch and hides its chevron because it is toggled in place
     * through onSwitchChanged instead of opening a dialog.
     */
    private fun buildDownloadOptions(): List<SettingsOptionItem> {
        return listOf(
            SettingsOptionItem(
                id = OPTION_ENABLED_PROVIDERS,
                title = getString(R.string.settings_option_enabled_providers_title),
                summary = getString(R.string.settings_option_enabled_providers_summary),
                value = buildEnabledProvidersSummary()
            ),
            SettingsOptionItem(
                id = OPTION_PREFERRED_LANGUAGES,
                title = getString(R.string.settings_option_preferred_languages_title),
                summary = getString(R.string.settings_option_preferred_languages_summary),
                value = buildPreferredLanguagesSummary()
            ),
            SettingsOptionItem(
                id = OPTION_INCLUDE_LANGUAGE,
                title = getString(R.string.settings_option_include_language_title),
                summary = getString(R.string.settings_option_include_language_summary),
                checked = prefUtils.getIncludeLanguageInFileName(),
                switchVisible = true,
                chevronVisible = false
            ),
            SettingsOptionItem(
                id = OPTION_OPENSUBTITLES_USERNAME,
                title = getString(R.string.settings_option_opensubtitles_username_title),
                summary = getString(R.string.settings_option_opensubtitles_username_summary),
                value = prefUtils.openSubtitlesUserName.orEmpty().ifBlank {
                    // A blank stored username, including one made only of whitespace, shows the
                    // not-set text instead of an empty value.
                    getString(R.string.settings_not_set)
                }
            ),
            SettingsOptionItem(
                id = OPTION_OPENSUBTITLES_PASSWORD,
                title = getString(R.string.settings_option_opensubtitles_password_title),
                summary = getString(R.string.settings_option_opensubtitles_password_summary),
                value = maskValue(prefUtils.openSubtitlesPassword)
            )
        ).withRowDividers()
    }

    private fun buildMetadataProviderSummary(): String {
        return displayName(metadataService.getActiveProviderType())
    }

    /**
     * Title-cases the enum constant name by lowercasing it and capitalising the first character; a
     * constant named ABC_DEF becomes Abc_def, with the underscore kept.
     */
    private fun displayName(type: MetadataProviderType): String {
        val lower = type.name.lowercase()
        return lower.replaceFirstChar { it.uppercase() }
    }

    /**
     * Summarises the enabled providers against the supported ones. Example: with 5 supported and 2
     * enabled, the first enabled name and the number 1 go into the multiple-items string; with 5
     * or more enabled, the all-providers text is shown.
     */
    private fun buildEnabledProvidersSummary(): String {
        val supportedProviders = prefUtils.supportedProviders
        val enabledProviders = prefUtils.getEnabledUserProviders()

        return when {
            supportedProviders.isEmpty() -> getString(R.string.settings_no_providers_available)
            // Uses >= rather than == so an enabled set larger than the supported set still reads
            // as all providers.
            enabledProviders.size >= supportedProviders.size -> getString(R.string.settings_all_providers)
            enabledProviders.size == 1 -> enabledProviders.first()
            else -> getString(
                R.string.settings_provider_summary_multiple,
                enabledProviders.first(),
                enabledProviders.size - 1
            )
        }
    }

    /**
     * Same shape as the provider summary and reuses its multiple-items string: three languages
     * show the first language's text and the number 2.
     */
    private fun buildPreferredLanguagesSummary(): String {
        val languages = prefUtils.preferredLanguages

        return when {
            languages.isEmpty() -> getString(R.string.settings_not_set)
            languages.size == 1 -> languages.first().text
            else -> getString(
                R.string.settings_provider_summary_multiple,
                languages.first().text,
                languages.size - 1
            )
        }
    }

    /**
     * Any stored value other than "date", null included, is shown as name sorting, which matches
     * the index 0 fallback in showFileSortingDialog.
     */
    private fun buildFileSortingSummary(): String {
        return when (prefUtils.fileSorting) {
            "date" -> getString(R.string.settings_option_file_sorting_date)
            else -> getString(R.string.settings_option_file_sorting_name)
        }
    }

    /**
     * The rows depend on the chosen network type: the SMB version row is added only when the type
     * is exactly "SMB", and it sits between the type row and the host row.
     */
    private fun buildNetworkOptions(): List<SettingsOptionItem> {
        val items = mutableListOf<SettingsOptionItem?>(
            SettingsOptionItem(
                id = OPTION_NETWORK_TYPE,
                title = getString(R.string.settings_option_network_type_title),
                summary = getString(R.string.settings_option_network_type_summary),
                value = prefUtils.networkType.orEmpty()
            )
        )

        // StringUtils.equals accepts null, so an unset network type simply leaves out the SMB row.
        if (StringUtils.equals(prefUtils.networkType, "SMB")) {
            items.add(
                SettingsOptionItem(
                    id = OPTION_SMB_VERSION,
                    title = getString(R.string.settings_option_smb_version_title),
                    summary = getString(R.string.settings_option_smb_version_summary),
                    value = prefUtils.smbVersion.orEmpty()
                )
            )
        }

        items.addAll(
            listOf(
                SettingsOptionItem(
                    id = OPTION_HOST,
                    title = getString(R.string.settings_option_host_title),
                    summary = getString(R.string.settings_option_host_summary),
                    value = prefUtils.hostname.orEmpty().ifBlank { getString(R.string.settings_not_set) }
                ),
                SettingsOptionItem(
                    id = OPTION_USERNAME,
                    title = getString(R.string.settings_option_username_title),
                    summary = getString(R.string.settings_option_username_summary),
                    value = prefUtils.username.orEmpty().ifBlank { getString(R.string.settings_not_set) }
                ),
                SettingsOptionItem(
                    id = OPTION_PASSWORD,
                    title = getString(R.string.settings_option_password_title),
                    summary = getString(R.string.settings_option_password_summary),
                    value = maskValue(prefUtils.password)
                ),
                SettingsOptionItem(
                    id = OPTION_NETWORK_FOLDERS,
                    title = getString(R.string.settings_option_network_folders_title),
                    summary = getString(R.string.settings_option_network_folders_summary),
                    value = formatFolderCount(prefUtils.networkFolders.size)
                )
            )
        )

        return items.withRowDividers()
    }

    private fun buildBackupOptions(): List<SettingsOptionItem> {
        // The backup count is read when the list is built, so it changes only when refreshOptions
        // runs again, as it does after a backup is created or restored.
        val backupCount = BackupUtility.getBackups().size
        return listOf(
            SettingsOptionItem(
                id = OPTION_CREATE_BACKUP,
                title = getString(R.string.settings_option_backup_create_title),
                summary = getString(R.string.settings_option_backup_create_summary)
            ),
            SettingsOptionItem(
                id = OPTION_RESTORE_BACKUP,
                title = getString(R.string.settings_option_backup_restore_title),
                summary = getString(R.string.settings_option_backup_restore_summary),
                value = resources.getQuantityString(
                    R.plurals.settings_backup_count,
                    backupCount,
                    backupCount
                )
            )
        ).withRowDividers()
    }

    /**
     * Stores the switch state for the matching row id and then refreshes; an id with no branch is
     * ignored but still triggers a refresh.
     */
    internal fun onSwitchChanged(item: SettingsOptionItem, enabled: Boolean) {
        when (item.id) {
            OPTION_BACK_AFTER_DOWNLOAD -> prefUtils.setBackAfterDownload(enabled)
            OPTION_INCLUDE_LANGUAGE -> {
                // The value is written straight into the default shared preferences under
                // "includeLanguage", the same string as the row id; apply saves asynchronously.
                val editor = prefUtils.defaultSharedPreferences.edit()
                editor.putBoolean("includeLanguage", enabled)
                editor.apply()
            }
            OPTION_MOCK_DOWNLOAD_MODE -> prefUtils.setMockSubtitleDownloadMode(enabled)
        }
        refreshOptions()
    }

    internal fun onOptionClicked(item: SettingsOptionItem) {
        // Dispatches a row tap by its id; ids with no branch here, such as the include-language
        // switch row, do nothing when tapped.
        when (item.id) {
            OPTION_ENABLED_PROVIDERS -> showEnabledProvidersDialog()
            OPTION_METADATA_PROVIDER -> showMetadataProviderDialog()
            OPTION_PREFERRED_LANGUAGES -> DialogCreator.showLanguagePickerDialog(
                requireContext(),
                ::refreshOptions
            )
            OPTION_OPENSUBTITLES_USERNAME -> showOpenSubtitlesUsernameDialog()
            OPTION_OPENSUBTITLES_PASSWORD -> showOpenSubtitlesPasswordDialog()
            OPTION_PROFILE -> showProfilesDialog()
            OPTION_FILE_SORTING -> showFileSortingDialog()
            // Each folder list is copied into a set without nulls before it is shown; the
            // DownloadLocation tells the folders adapter which storage the entries belong to.
            OPTION_INTERNAL_FOLDERS -> showFavoriteFoldersDialog(
                getString(R.string.settings_option_internal_folders_title),
                prefUtils.internalFolders.filterNotNull().toSet(),
                DownloadLocation.LOCAL
            )
            OPTION_EXTERNAL_FOLDERS -> showFavoriteFoldersDialog(
                getString(R.string.settings_option_external_folders_title),
                prefUtils.externalFolders.filterNotNull().toSet(),
                DownloadLocation.LOCAL_EXTERNAL
            )
            OPTION_NETWORK_TYPE -> showNetworkTypeDialog()
            OPTION_SMB_VERSION -> showSmbVersionDialog()
            OPTION_HOST -> showTextInputDialog(
                title = getString(R.string.settings_option_host_title),
                initialValue = prefUtils.hostname.orEmpty(),
                inputType = InputType.TYPE_CLASS_TEXT
            ) { value ->
                if (!StringUtils.equals(value, prefUtils.hostname)) {
                    // Only a host that differs from the stored one clears the network base path.
                    // StringUtils.equals treats two nulls as equal, and an entered string never
                    // equals a stored null, so a first-time host also clears it.
                    prefUtils.setNetworkBasepath("")
                }
                prefUtils.setHostName(value)
                // The reload uses the stored network type, so the SFTP client is rebuilt only
                // while SFTP is selected; any other type just sets the reload flag.
                reloadSftpClient(prefUtils.networkType.orEmpty())
                refreshOptions()
            }
            OPTION_USERNAME -> showTextInputDialog(
                title = getString(R.string.settings_option_username_title),
                initialValue = prefUtils.username.orEmpty(),
                inputType = InputType.TYPE_CLASS_TEXT
            ) { value ->
                prefUtils.setUsername(value)
                reloadSftpClient(prefUtils.networkType.orEmpty())
                refreshOptions()
            }
            // This dialog is prefilled with the stored network password, unlike the OpenSubtitles
            // password dialog, which starts empty.
            OPTION_PASSWORD -> showTextInputDialog(
                title = getString(R.string.settings_option_password_title),
                initialValue = prefUtils.password.orEmpty(),
                inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            ) { value ->
                prefUtils.setPassword(value)
                reloadSftpClient(prefUtils.networkType.orEmpty())
                refreshOptions()
            }
            OPTION_NETWORK_FOLDERS -> showFavoriteFoldersDialog(
                getString(R.string.settings_option_network_folders_title),
                prefUtils.networkFolders.filterNotNull().toSet(),
                DownloadLocation.SMB
            )
            OPTION_CREATE_BACKUP -> showCreateBackupDialog()
            OPTION_RESTORE_BACKUP -> showRestoreBackupDialog()
        }
    }

    /**
     * Lists the stored profiles: selecting one switches the current profile, the remove action
     * deletes one, and the negative button opens profile creation.
     */
    private fun showProfilesDialog() {
        val profiles = prefUtils.profiles
        val dialog = ListDialog(
            requireContext(),
            profiles,
            getString(R.string.settings_remove_profile),
            object : ListDialog.Listener {
                override fun onItemSelected(dialogInterface: DialogInterface, selected: String) {
                    prefUtils.currentProfile = selected
                    refreshOptions()
                }

                override fun onRemove(dialogInterface: DialogInterface, selected: String) {
                    // The default profile can never be removed; a toast is shown, nothing changes,
                    // and the dialog is not dismissed.
                    if (selected == DEFAULT_PROFILE) {
                        Toast.makeText(
                            requireContext(),
                            R.string.settings_default_profile_error,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    prefUtils.removeProfile(selected)
                    dialogInterface.dismiss()
                    // If the removed profile was the current one, the current profile falls back
                    // to the default, so it never names a deleted profile.
                    if (StringUtils.equals(prefUtils.currentProfile, selected)) {
                        prefUtils.currentProfile = DEFAULT_PROFILE
                    }
                    refreshOptions()
                }
            })
        dialog.setTitle(R.string.settings_choose_profile)
        // The negative button is used as a create action, not as a cancel.
        dialog.setNegativeButton(
            getString(R.string.settings_create_profile),
            object : DialogInterface.OnClickListener {
                override fun onClick(d: DialogInterface, which: Int) {
                    showCreateProfileDialog()
                }
            })

        val alertDialog = dialog.create()
        // Buttons are sized and styled on the created dialog before it is shown.
        DialogCreator.setButtonSizes(alertDialog)
        DialogCreator.styleButtons(alertDialog, requireContext())
        alertDialog.show()
    }

    /**
     * Accepts only names made entirely of word characters (ASCII letters, digits or underscore):
     * work_2 passes, while "my profile" fails on the space.
     */
    private fun showCreateProfileDialog() {
        showTextInputDialog(
            title = getString(R.string.settings_add_profile),
            initialValue = "",
            inputType = InputType.TYPE_CLASS_TEXT
        ) { profile ->
            if (StringUtils.isNotBlank(profile) && profile.matches("\\w+".toRegex())) {
                prefUtils.addProfile(profile)
                // The new profile becomes the current one at once.
                prefUtils.currentProfile = profile
                refreshOptions()
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.settings_profile_invalid,
                    Toast.LENGTH_SHORT
                ).show()
                // An invalid name shows a toast and reopens an empty dialog, so the prompt repeats
                // until a valid name is saved or the user cancels.
                showCreateProfileDialog()
            }
        }
    }

    /**
     * Multi-choice dialog over the supported providers; ticks change a working copy, which is
     * saved only when OK is pressed with at least one provider selected.
     */
    private fun showEnabledProvidersDialog() {
        val providers = prefUtils.supportedProviders.toList()
        if (providers.isEmpty()) {
            Toast.makeText(
                requireContext(),
                R.string.settings_no_providers_available,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // LinkedHashSet keeps the enabled providers in their stored order, and newly ticked ones
        // go at the end; the copy is thrown away if the dialog is cancelled.
        val selected = LinkedHashSet(prefUtils.getEnabledUserProviders())
        // checkedItems lines up with providers by index; an enabled provider missing from the
        // supported list gets no checkbox but stays in selected and is saved again on OK.
        val checkedItems = BooleanArray(providers.size) { index ->
            selected.contains(providers[index])
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(R.string.settings_enabled_providers_dialog_title)
        builder.setMultiChoiceItems(
            providers.toTypedArray(),
            checkedItems
        ) { _, which, isChecked ->
            val provider = providers[which]
            if (isChecked) {
                selected.add(provider)
            } else {
                selected.remove(provider)
            }
        }
        // The null listener is replaced once the dialog is shown, because the default button
        // handling always dismisses the dialog, even when nothing is selected.
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setNegativeButton(android.R.string.cancel, null)

        val dialog = builder.create()
        dialog.setOnShowListener {
            DialogCreator.styleButtons(dialog, requireContext())
            // This has to run in the show listener, because getButton returns null until the
            // dialog has been shown.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // With nothing ticked the dialog stays open and nothing is saved.
                if (selected.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        R.string.settings_select_one_provider,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                prefUtils.setEnabledUserProviders(selected)
                refreshOptions()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Single-choice dialog for the metadata provider; with no available types it returns without
     * showing anything.
     */
    private fun showMetadataProviderDialog() {
        val types  = metadataService.getAvailableProviderTypes()
        if (types.isEmpty()) return

        // indexOf gives -1 when the active type is not in the list, and that falls back to
        // pre-selecting the first entry.
        val currentIndex = types.indexOf(metadataService.getActiveProviderType()).takeIf { it >= 0 } ?: 0
        val displayNames = types.map { displayName(it) }.toTypedArray()

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(R.string.settings_option_metadata_provider_title)
        // Choosing a row saves at once and closes the dialog; there is no OK button, only cancel.
        builder.setSingleChoiceItems(displayNames, currentIndex) { d, which ->
            metadataService.setActiveProviderType(types[which])
            d.dismiss()
            refreshOptions()
        }
        builder.setNegativeButton(android.R.string.cancel, null)

        DialogCreator.styleButtons(builder.create(), requireContext()).show()
    }

    private fun showFileSortingDialog() {
        // Stored values and display names are parallel arrays, index 0 for name and index 1 for
        // date; an unknown stored value pre-selects name.
        val sortingOrders = arrayOf("name", "date")
        val sortingNames = arrayOf(
            getString(R.string.settings_option_file_sorting_name),
            getString(R.string.settings_option_file_sorting_date)
        )

        val currentOrder = prefUtils.fileSorting
        val currentOrderIndex = sortingOrders.indexOf(currentOrder).takeIf { it >= 0 } ?: 0

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(R.string.settings_option_file_sorting_title)
        builder.setSingleChoiceItems(sortingNames, currentOrderIndex) { dialog, which ->
            val newOrder = sortingOrders[which]
            prefUtils.fileSorting = newOrder
            dialog.dismiss()
            refreshOptions()
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        DialogCreator.styleButtons(builder.create(), requireContext()).show()
    }

    /**
     * Shows the favourite folders of one location, either an empty-state layout or a drag-sort
     * list fed by FoldersAdapter; the dialog stores nothing itself and offers only a close button.
     */
    private fun showFavoriteFoldersDialog(
        title: String,
        items: Set<String>,
        downloadLocation: DownloadLocation
    ) {
        val view: View = if (items.isEmpty()) {
            // Inflated with a null parent because the AlertDialog hosts the view; layout params on
            // the XML root are therefore not applied.
            layoutInflater.inflate(R.layout.no_favorite_folders, null)
        } else {
            val adapter = FoldersAdapter(requireContext())
            adapter.setDownloadLocation(downloadLocation)
            adapter.addItems(items.toList())
            val listView = layoutInflater.inflate(R.layout.drag_sort_listview_folders, null)
            // The cast throws ClassCastException if the root of this layout is not a
            // DragSortListView.
            listView as DragSortListView
            listView.setAdapter(adapter)
            listView
        }

        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(R.string.settings_close) { d, _ ->
                d.dismiss()
            }
            .create()

        DialogCreator.styleButtons(dialog, requireContext()).show()
    }

    private fun showNetworkTypeDialog() {
        // The keys array holds the labels shown; the stored value comes from network_types at the same index
        val networkTypeKeys = resources.getStringArray(R.array.network_types_keys)
        val networkTypes = resources.getStringArray(R.array.network_types)
        val currentType = prefUtils.networkType
        // The current type is looked up in the stored-value array, not in the labels; an unset or
        // unknown type pre-selects index 0.
        val currentIndex = networkTypes.indexOf(currentType).takeIf { it >= 0 } ?: 0

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(R.string.settings_option_network_type_title)
        builder.setSingleChoiceItems(networkTypeKeys, currentIndex) { dialog, which ->
            val networkType = networkTypes[which]
            // Only a real change of type clears the base path; picking the current type again
            // keeps it.
            if (!StringUtils.equals(networkType, prefUtils.networkType)) {
                prefUtils.setNetworkBasepath("")
            }
            prefUtils.setNetworkType(networkType)
            // The new type is passed in instead of read back, so switching to SFTP initialises the
            // client straight away.
            reloadSftpClient(networkType)
            dialog.dismiss()
            refreshOptions()
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        DialogCreator.styleButtons(builder.create(), requireContext()).show()
    }

    private fun showSmbVersionDialog() {
        val smbVersions = resources.getStringArray(R.array.smb_version)
        val currentVersion = prefUtils.smbVersion
        val currentIndex = smbVersions.indexOf(currentVersion).takeIf { it >= 0 } ?: 0

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(R.string.settings_option_smb_version_title)
        builder.setSingleChoiceItems(smbVersions, currentIndex) { dialog, which ->
            prefUtils.setSmbVersion(smbVersions[which])
            // Changing the SMB version only marks a reload; no client is built here, unlike the
            // SFTP case in reloadSftpClient.
            Constants.reloadRequired = true
            dialog.dismiss()
            refreshOptions()
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        DialogCreator.styleButtons(builder.create(), requireContext()).show()
    }

    /**
     * Shared single-field text dialog: onSaved gets the field text exactly as typed, surrounding
     * spaces included, or an empty string; cancel calls nothing.
     */
    private fun showTextInputDialog(
        title: String,
        initialValue: String,
        inputType: Int,
        onSaved: (String) -> Unit
    ) {
        val editText = EditText(requireContext()).apply {
            setInputType(inputType)
            setText(initialValue)
            // Puts the cursor after the prefilled text.
            setSelection(text.length)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white_color))
            setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white_color))
            setBackgroundResource(R.drawable.bg_settings_dialog_input)
            val horizontal = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            val vertical = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
            setPadding(horizontal, vertical, horizontal, vertical)
        }

        val container = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.alert_dialog_background))
            // Horizontal padding uses the same margin dimension as the field; the top gets half of
            // it and the bottom none.
            setPadding(padding, padding / 2, padding, 0)
            addView(
                editText,
            )
        }

        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(title)
            .setView(container)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        // The OK handler is attached after show for the same reason as in the providers dialog;
        // here it always dismisses after calling onSaved.
        dialog.setOnShowListener {
            DialogCreator.styleButtons(dialog, requireContext())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // onSaved runs before dismiss, so a callback that opens another dialog, as
                // showCreateProfileDialog does on bad input, shows it while this one closes.
                onSaved(editText.text?.toString().orEmpty())
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun showOpenSubtitlesUsernameDialog() {
        showTextInputDialog(
            title = getString(R.string.settings_option_opensubtitles_username_title),
            initialValue = prefUtils.openSubtitlesUserName.orEmpty(),
            inputType = InputType.TYPE_CLASS_TEXT
        ) { value ->
            val editor = prefUtils.defaultSharedPreferences.edit()
            // The username is saved with the row id string as its shared-preferences key; a login
            // check follows only if a non-blank password is already stored.
            editor.putString(OPTION_OPENSUBTITLES_USERNAME, value)
            editor.apply()
            val password = prefUtils.openSubtitlesPassword.orEmpty()
            if (StringUtils.isNotBlank(password)) {
                checkOpenSubtitlesAccount(value, password)
            }
            refreshOptions()
        }
    }

    private fun showOpenSubtitlesPasswordDialog() {
        showTextInputDialog(
            title = getString(R.string.settings_option_opensubtitles_password_title),
            initialValue = "",
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        ) { value ->
            val editor = prefUtils.defaultSharedPreferences.edit()
            editor.putString(OPTION_OPENSUBTITLES_PASSWORD, value)
            editor.apply()
            val username = prefUtils.openSubtitlesUserName.orEmpty()
            // The login is checked only when a non-blank username is stored; otherwise the
            // password is only saved.
            if (StringUtils.isNotBlank(username)) {
                checkOpenSubtitlesAccount(username, value)
            }
            refreshOptions()
        }
    }

    /**
     * Tries a login with the given credentials and reports the result in a long toast, and logs
     * failures through FirebaseUtility. The coroutine belongs to the fragment's lifecycleScope, so
     * it is cancelled when the fragment is destroyed.
     */
    private fun checkOpenSubtitlesAccount(username: String, password: String) {
        lifecycleScope.launch {
            // The blocking login call runs on the IO dispatcher, and its Boolean result is used
            // directly as the outcome.
            val loginOk = withContext(Dispatchers.IO) {
                downloader.login(username, password)
            }
            val message = if (loginOk) {
                getString(R.string.settings_opensubtitles_login_success)
            } else {
                getString(R.string.settings_opensubtitles_login_failure)
            }
            if (!loginOk) {
                FirebaseUtility.logMessage("OpenSubtitles login failed", "SettingsCategoryFragment")
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            // Runs back on the main thread of lifecycleScope after the toast, so rows that depend
            // on the credentials are rebuilt.
            refreshOptions()
        }
    }

    private fun showCreateBackupDialog() {
        // The default name is built when the dialog opens, so its timestamp is the time the dialog
        // was shown, not the time OK was pressed.
        val defaultBackupName = buildDefaultBackupName()
        showTextInputDialog(
            title = getString(R.string.settings_option_backup_create_title),
            initialValue = defaultBackupName,
            inputType = InputType.TYPE_CLASS_TEXT
        ) { fileName ->
            lifecycleScope.launch {
                // Writing the backup runs on the IO dispatcher; the refresh that follows runs on
                // the main thread, so the restore row's count includes the new backup.
                withContext(Dispatchers.IO) {
                    BackupUtility.createBackup(requireContext(), fileName)
                }
                refreshOptions()
            }
        }
    }

    private fun showRestoreBackupDialog() {
        // With no backups only a toast is shown; otherwise each backup name becomes one tappable
        // row that starts a restore at once.
        val backups = BackupUtility.getBackups()
        if (backups.isEmpty()) {
            Toast.makeText(
                requireContext(),
                R.string.settings_no_backups_available,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(R.string.settings_option_backup_restore_title)
        builder.setItems(backups.toTypedArray()) { _, which ->
            restoreBackup(backups[which])
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        DialogCreator.styleButtons(builder.create(), requireContext()).show()
    }

    private fun restoreBackup(backupName: String) {
        lifecycleScope.launch {
            // The restore runs on IO, and then refreshOptions reads every preference again so all
            // rows show the restored values.
            withContext(Dispatchers.IO) {
                BackupUtility.restoreBackup(requireContext(), backupName)
            }
            refreshOptions()
        }
    }

    /**
     * Every call marks that a reload is required; only the SFTP type also initialises the client
     * straight away.
     */
    private fun reloadSftpClient(networkType: String) {
        Constants.reloadRequired = true
        if (StringUtils.equals(networkType, "SFTP")) {
            prefUtils.initSftpClient()
        }
    }

    private fun buildDefaultBackupName(): String {
        // Locale.US keeps the digits ASCII whatever the device locale; the pattern uses 24-hour
        // time joined by dashes, giving names of the form subtitle-downloader-<timestamp>-backup.
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())
        return "subtitle-downloader-$timestamp-backup"
    }

    private fun formatFolderCount(count: Int): String {
        // The count both selects the plural form and is passed as the format argument, so a count
        // of 1 and a count of 3 can use different wording.
        return resources.getQuantityString(R.plurals.settings_folder_count, count, count)
    }

    private fun maskValue(value: String?): String {
        // Any non-blank value shows the same eight asterisks, so the length of the real value is
        // not shown; null, empty or whitespace-only values show the not-set text.
        return if (StringUtils.isBlank(value)) {
            getString(R.string.settings_not_set)
        } else {
            "********"
        }
    }

    /**
     * Drops null placeholders and sets a divider on every row but the last; copy leaves the
     * original items unchanged. An empty list stays empty, and a single row gets no divider.
     */
    private fun List<SettingsOptionItem?>.withRowDividers(): List<SettingsOptionItem> {
        val filteredItems = filterNotNull()
        return filteredItems.mapIndexed { index, item ->
            item.copy(showDivider = index < filteredItems.lastIndex)
        }
    }

    companion object {
        /**
         * Argument keys; ARG_OPEN_LANGUAGES_DIALOG is also the key written in onSaveInstanceState.
         */
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_OPEN_LANGUAGES_DIALOG = "open_languages_dialog"
        private const val DEFAULT_PROFILE = "default"

        /**
         * Row ids matched in onOptionClicked and onSwitchChanged; the OpenSubtitles username and
         * password ids and includeLanguage are also used directly as shared-preferences keys.
         */
        private const val OPTION_ENABLED_PROVIDERS = "enabledProviders"
        private const val OPTION_INCLUDE_LANGUAGE = "includeLanguage"
        private const val OPTION_PREFERRED_LANGUAGES = "preferredLanguages"
        private const val OPTION_OPENSUBTITLES_USERNAME = "openSubtitlesUserName"
        private const val OPTION_OPENSUBTITLES_PASSWORD = "openSubtitlesPassword"
        private const val OPTION_PROFILE = "profile"
        private const val OPTION_FILE_SORTING = "fileSorting"
        private const val OPTION_NETWORK_TYPE = "networkType"
        private const val OPTION_SMB_VERSION = "smbVersion"
        private const val OPTION_HOST = "host"
        private const val OPTION_USERNAME = "username"
        private const val OPTION_PASSWORD = "password"
        private const val OPTION_BACK_AFTER_DOWNLOAD = "backAfterDownload"
        private const val OPTION_INTERNAL_FOLDERS = "internalFolders"
        private const val OPTION_EXTERNAL_FOLDERS = "externalFolders"
        private const val OPTION_NETWORK_FOLDERS = "networkFolders"
        private const val OPTION_CREATE_BACKUP = "createBackup"
        private const val OPTION_RESTORE_BACKUP = "restoreBackup"
        private const val OPTION_MOCK_DOWNLOAD_MODE = "mockDownloadMode"
        private const val OPTION_METADATA_PROVIDER = "metadataProvider"

        /**
         * Builds the fragment with its category id and auto-open flag in the arguments, which the
         * fragment manager restores when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            category: SettingsCategory,
            openLanguagesDialog: Boolean = false
        ): SettingsCategoryFragment {
            return SettingsCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY_ID, category.id)
                    putBoolean(ARG_OPEN_LANGUAGES_DIALOG, openLanguagesDialog)
                }
            }
        }
    }
}
