/*
 * Shows a bottom sheet with three preference rows whose labels are read from PrefUtils and whose
 * taps open pickers. Download-location picks return through activity result launchers, while
 * languages and providers use dialogs. Each successful pick writes to PrefUtils, refreshes its
 * label and invokes onSettingsChanged. Between onStart and onStop, one listener on both the
 * default and the current-profile preference files refreshes every label on matching key changes.
 * The view binding exists only from onCreateView to onDestroyView, so each label refresh returns
 * early outside that window.
 */
package nl.weldatec.subtitle.downloader.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity
import nl.weldatec.subtitle.downloader.activities.SettingsActivity
import nl.weldatec.subtitle.downloader.databinding.BottomSheetSearchSettingsBinding
import nl.weldatec.subtitle.downloader.model.DownloadLocation
import nl.weldatec.subtitle.downloader.util.DialogCreator
import nl.weldatec.subtitle.downloader.util.FileUtility
import nl.weldatec.subtitle.downloader.util.FolderUtility
import nl.weldatec.subtitle.downloader.util.PrefUtils

/**
 * Bottom sheet with the small set of subtitle preferences worth touching from the
 * search screen: download location, preferred language and enabled providers.
 *
 * Everything else lives in [SettingsActivity].
 *
 * It writes straight to [PrefUtils] and reports back through [onSettingsChanged].
 */
@AndroidEntryPoint
class SearchSettingsBottomSheet : Hilt_SearchSettingsBottomSheet() {

    /**
     * Set by the host to hear about changes that affect searching. It is called after each saved
     * pick and from prefListener, and null means nobody is notified.
     */
    var onSettingsChanged: (() -> Unit)? = null

    /**
     * Filled in by Hilt when the fragment attaches, so it must not be read from the constructor or
     * from field initializers.
     */
    @Inject
    lateinit var prefUtils: PrefUtils

    /**
     * Cleared in onDestroyView. The non-null binding accessor throws after that, which is why the
     * label methods read this field directly.
     */
    private var _binding: BottomSheetSearchSettingsBinding? = null
    private val binding: BottomSheetSearchSettingsBinding
        get() = _binding!!

    // --- activity result launchers -------------------------------------------------

    private val fileExplorerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Non-OK results, such as backing out of the explorer, leave preferences untouched.
        handleSelectedDownloadLocation(result.data)
    }

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is created. Non-OK results are dropped here as well.
     */
    private val documentTreeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        handleSelectedDocumentTree(result.data)
    }

    // Reflect preference changes in the labels while the sheet is open.
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "downloadLocation", "downloadLocationType", "preferredLanguages", "enabledUserProviders" -> {
                // Only these four keys react, and any of them refreshes all three labels, not just
                // the one that changed.
                refreshAllLabels()
                onSettingsChanged?.invoke()
            }
        }
    }

    // --- lifecycle -----------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        _binding = BottomSheetSearchSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view reference so nothing holds the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed in onStop, so changes made while the sheet was stopped, for
        // example in SettingsActivity, are picked up by this refresh.
        refreshAllLabels()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so the listener only runs while the sheet
        // is visible. The download location lives in the profile's file.
        prefUtils.defaultSharedPreferences.registerOnSharedPreferenceChangeListener(prefListener)
        // The same listener instance is kept in a field so it stays strongly reachable, since
        // SharedPreferences holds listeners weakly. onStop must also pass this instance to
        // unregister.
        prefUtils.currentProfilePref.registerOnSharedPreferenceChangeListener(prefListener)

        // The sheet is always shown fully expanded.
        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            // WRAP_CONTENT sizes the sheet to its rows, and skipCollapsed makes a downward swipe
            // dismiss the sheet rather than stop at peek height. If the dialog is not a
            // BottomSheetDialog, nothing is changed.
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStop() {
        // Unregisters from both files before super.onStop, mirroring the registration in onStart.
        prefUtils.defaultSharedPreferences.unregisterOnSharedPreferenceChangeListener(prefListener)
        prefUtils.currentProfilePref.unregisterOnSharedPreferenceChangeListener(prefListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the labels as soon as the view exists, and onResume fills them again.
        refreshAllLabels()

        binding.bsDownloadLocationRow.setOnClickListener { changeDownloadLocation() }
        binding.bsLanguageRow.setOnClickListener { showLanguagePicker() }
        binding.bsProvidersRow.setOnClickListener { showEnabledProvidersPicker() }
        // Opens the full settings screen.
        binding.bsOpenAllSettings.setOnClickListener {
            // Dismissed first so the sheet is not left open underneath the settings screen.
            dismiss()
            startActivity(SettingsActivity.newIntent(requireActivity(), false))
        }
    }

    // --- actions -------------------------------------------------------------------

    /**
     * Show a chooser for where downloads are stored. Supports downloading to a local
     * directory on the device or on the network.
     */
    private fun changeDownloadLocation() {
        // On Android 11 and later, a configured network offers the Phone/Network choice; otherwise
        // the system folder picker opens directly. Older versions always use the app's file
        // explorer without the network-only restriction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (prefUtils.hasNetworkConfigured()) {
                createSelectLocationDialog()
            } else {
                launchDocumentTreePicker()
            }
        } else {
            bootFileExplorer(false)
        }
    }

    private fun createSelectLocationDialog() {
        // Returns without building a dialog when the fragment is detached or its activity is
        // finishing.
        val context = activity?.takeUnless { it.isFinishing } ?: return
        // Item index 0 ("Phone") opens the document tree picker, and any other index opens the
        // file explorer restricted to network locations.
        val dialog = DialogCreator.buildAlertDialog(context)
            .setTitle("Phone or network location")
            .setNegativeButton("Cancel") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.setItems(arrayOf<CharSequence>(
                "Phone",
                "Network"
            )) { _, i ->
                if (i == 0) launchDocumentTreePicker() else bootFileExplorer(true)
            }
            .create()
        DialogCreator.styleButtons(dialog, context)
        dialog.show()
    }

    private fun bootFileExplorer(onlyNetwork: Boolean) {
        // The result arrives in handleSelectedDownloadLocation through fileExplorerLauncher.
        fileExplorerLauncher.launch(
            FileExplorerActivity.newIntent(requireContext(), true, onlyNetwork, 1200)
        )
    }

    private fun launchDocumentTreePicker() {
        documentTreeLauncher.launch(FolderUtility.createOpenDocumentTreeIntent())
    }

    private fun handleSelectedDocumentTree(data: Intent?) {
        // An OK result that carries no intent or no URI ends here and changes nothing.
        val uri = data?.data ?: return
        // The URI is handed on only when the host activity is a FileExplorerActivity; with any
        // other host, nothing is stored, the label is not refreshed and no callback fires.
        val explorer = activity as? FileExplorerActivity ?: return
        explorer.handleDownloadLocationDocumentSelected(uri)
        refreshDownloadLocationLabel()
        onSettingsChanged?.invoke()
    }

    private fun handleSelectedDownloadLocation(data: Intent?) {
        // Reads two extras: the location string under "downloadLocation" and the DownloadLocation
        // enum under "downloadLocationType".
        val downloadLocation = data?.getStringExtra("downloadLocation")
        // From Android 13, the typed getSerializableExtra overload is used; earlier versions use
        // the deprecated call plus a safe cast, which yields null for a value of the wrong type.
        val downloadLocationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getSerializableExtra("downloadLocationType", DownloadLocation::class.java)
        } else {
            @Suppress("DEPRECATION")
            data?.getSerializableExtra("downloadLocationType") as? DownloadLocation
        }
        // Both values are required; for example, a blank path or a missing type stores nothing and
        // fires no callback.
        if (downloadLocation.isNullOrBlank() || downloadLocationType == null) return
        prefUtils.setDownloadLocation(downloadLocation)
        prefUtils.downloadLocationType = downloadLocationType
        refreshDownloadLocationLabel()
        onSettingsChanged?.invoke()
    }

    private fun showLanguagePicker() {
        // The dialog helper stores the chosen languages itself, so this callback only updates the
        // label and notifies the host.
        DialogCreator.showLanguagePickerDialog(requireContext()) {
            refreshLanguageLabel()
            onSettingsChanged?.invoke()
        }
    }

    private fun showEnabledProvidersPicker() {
        val context = activity ?: return
        // Copied to a list so the dialog's item index maps directly to providers[which].
        val providers = prefUtils.supportedProviders.toList()
        if (providers.isEmpty()) {
            Toast.makeText(context, "No providers available", Toast.LENGTH_SHORT).show()
            return
        }

        // A working copy updated by checkbox taps. Preferences stay untouched until OK, and Cancel
        // simply discards the copy.
        val enabled = prefUtils.getEnabledUserProviders().toMutableSet()
        val checkedItems = providers.map { it in enabled }.toBooleanArray()

        // The OK button's listener is replaced once the dialog is shown, so an
        // empty selection keeps the dialog open instead of dismissing it.
        val dialog = DialogCreator.buildAlertDialog(context)
            .setTitle("Enabled subtitle providers")
            .setMultiChoiceItems(providers.toTypedArray(), checkedItems) { _, which, isChecked ->
                val provider = providers[which]
                if (isChecked) enabled.add(provider) else enabled.remove(provider)
            }
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        dialog.setOnShowListener {
            DialogCreator.tintDialogButtons(dialog, context)
            // The positive button exists only once the dialog is shown, which is why the listener
            // is replaced inside setOnShowListener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (enabled.isEmpty()) {
                    // Refuse to save an empty selection.
                    Toast.makeText(context, "Select at least one provider", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                prefUtils.setEnabledUserProviders(enabled)
                refreshProvidersLabel()
                onSettingsChanged?.invoke()
                // Dismissal is explicit because the replaced listener no longer dismisses the
                // dialog automatically.
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    // --- labels --------------------------------------------------------------------

    private fun refreshAllLabels() {
        refreshDownloadLocationLabel()
        refreshLanguageLabel()
        refreshProvidersLabel()
    }

    private fun refreshDownloadLocationLabel() {
        // Returns early when the view is gone, so late callbacks cannot touch a destroyed binding.
        val b = _binding ?: return
        val location = prefUtils.downloadLocation
        b.bsDownloadLocationText.text =
            if (location.isBlank()) {
                "Tap to set\u2026"
            } else if (prefUtils.downloadLocationType == DownloadLocation.LOCAL_DOCUMENT) {
                // Show the on-device path rather than the document URI when it can be resolved.
                FileUtility.getPath(Uri.parse(location), activity) ?: location
            } else {
                // Locations that are not local documents are formatted by FolderUtility instead of
                // being resolved from a URI.
                FolderUtility.humanReadablePath(activity, location)
            }
    }

    private fun refreshLanguageLabel() {
        val b = _binding ?: return
        // For example, the languages English, Dutch and French produce the label "English +2
        // more".
        val languages = prefUtils.preferredLanguages.map { it.text }
        b.bsLanguageText.text = when {
            languages.isEmpty() -> "Not set"
            languages.size == 1 -> languages[0]
            else -> "${languages[0]} +${languages.size - 1} more"
        }
    }

    private fun refreshProvidersLabel() {
        val b = _binding ?: return
        val supported = prefUtils.supportedProviders
        // Only count enabled providers that are still supported.
        val enabled = prefUtils.getEnabledUserProviders().filter { it in supported }
        // The order of checks matters. With 4 supported providers and 2 enabled, the label is
        // "first +1 more". With 4 enabled, or with none enabled, it reads "All providers".
        b.bsProvidersText.text = when {
            supported.isEmpty() -> "No providers available"
            enabled.size >= supported.size -> "All providers"
            enabled.size == 1 -> enabled.first()
            enabled.isEmpty() -> "All providers"
            else -> "${enabled.first()} +${enabled.size - 1} more"
        }
    }

    companion object {
        const val TAG = "SearchSettingsBottomSheet"

        /**
         * Takes no arguments because the sheet reads all of its state from PrefUtils.
         */
        fun newInstance() = SearchSettingsBottomSheet()
    }
}
