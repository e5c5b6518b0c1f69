/*
 * Drives the home search screen: it reads a query, an optional season and episode, a provider and
 * languages, and turns them into a search. The search gets a CustomFile that points at a subfolder
 * named after the query, under the stored download location, and is posted as a
 * SearchVideosCommand on the EventBus. The view fields must be set before init runs, because init
 * dereferences them to wire up IMDB autocomplete, Enter-key searching, the download location text
 * and a shared preference listener; onDestroy unregisters that listener. The download location is
 * picked either through FolderUtility or through the file explorer started with request code 1200,
 * whose answer onActivityResult saves into prefUtils. notify also updates the location text when a
 * DOWNLOAD_LOCATION_SET event arrives.
 */
package nl.weldatec.subtitle.downloader.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity_;
import nl.weldatec.subtitle.downloader.activities.MyApplication;
import nl.weldatec.subtitle.downloader.adapter.CustomArrayAdapter;
import nl.weldatec.subtitle.downloader.adapter.ImdbSearchResultsAdapter;
import nl.weldatec.subtitle.downloader.dialog.MultiSelectSpinner;
import nl.weldatec.subtitle.downloader.downloader.PodnapisiDownloader;
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand;
import nl.weldatec.subtitle.downloader.model.CustomDocumentFile;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.model.CustomMediaStoreFile;
import nl.weldatec.subtitle.downloader.model.CustomSmbFile;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.model.DummySftpFile;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.model.ImdbItem;
import nl.weldatec.subtitle.downloader.model.ImdbResult;
import nl.weldatec.subtitle.downloader.operation.Debouncer;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.FolderUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitle.downloader.view.TextWatcherExtended;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class HomeFragment extends Hilt_HomeFragment implements Notifyable {
    /**
     * Placeholder text shown when no download location is stored; executeSearch also treats a
     * stored location equal to this text as unset.
     */
    private final static String DOWNLOAD_LOCATION_NOT_SET = "Not set! Click to set the download folder.";
    /**
     * Shows the human-readable form of the download location; init fills it only while it is still
     * blank.
     */
    TextInputEditText downloadLocation;
    AutoCompleteTextView searchQuery;
    AutoCompleteTextView seasonEditText;
    AutoCompleteTextView episodeEditText;
    AutoCompleteTextView providers;
    /**
     * Row holding the season and episode inputs; it is shown only after a "TV series" suggestion
     * is picked, and any later edit of the query hides it again.
     */
    LinearLayout seasonEpisodeView;
    MultiSelectSpinner languages;
    /**
     * Suggestion list for searchQuery, filled by setAdapter; it is attached to the field only when
     * the autocomplete preference is on.
     */
    ImdbSearchResultsAdapter adapter;

    SharedPrefs_ sharedPrefs;
    @Inject
    Debouncer debouncer;
    @Inject
    PrefUtils prefUtils;

    @Inject
    PodnapisiDownloader podnapisiDownloader;

    /**
     * Asks whether the download folder is on the phone or on the network; returns without a dialog
     * when the fragment has no activity or the activity is finishing.
     */
    private void createSelectLocationDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, nl.weldatec.subtitle.downloader.R.style.AlertDialogStyle);
        dialog.setTitle("Phone or network location");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("Phone");
        arrayAdapter.add("Network");

        dialog.setNegativeButton("cancel", (dialogInterface, which) -> dialogInterface.dismiss());
        // Choice 0 ("Phone") goes to the folder picker through FolderUtility; choice 1 opens the
        // file explorer limited to network locations.
        dialog.setItems(new String[]{"Phone", "Network"}, (dialog1, which) -> {
            if (which == 0) {
                FolderUtility.setDownloadLocation(activity);
            } else {
                bootFileExplorerSetDownloadLocation(true);
            }
        });
        AlertDialog alertDialog = dialog.create();
        DialogCreator.styleButtons(alertDialog, activity);
        alertDialog.show();
    }

    /**
     * On Android 11 (API R) and newer, the phone/network dialog appears only if a network location
     * is configured, otherwise the folder picker opens directly; older versions always use the
     * file explorer with every location type allowed.
     */
    void changeDownloadLocation() {
        FirebaseUtility.logMessage("Going to change download location");
        // Dereferences getActivity(), so this must only run while the fragment is attached.
        hideKeyboard(getActivity().getCurrentFocus());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (prefUtils.hasNetworkConfigured()) {
                createSelectLocationDialog();
            } else {
                FolderUtility.setDownloadLocation(getActivity());
            }
        } else {
            bootFileExplorerSetDownloadLocation(false);
        }
    }

    /**
     * Builds the final query and checks the query, location and languages, in that order, before
     * creating the target file for the stored location type.
     */
    void executeSearch() {
        String downloadLocation = prefUtils.getDownloadLocation();
        String searchQueryAppended = this.searchQuery.getText().toString();
        if (seasonEpisodeView.getVisibility() == View.VISIBLE) {
            String season = seasonEditText.getText().toString();

            if (StringUtils.isNotBlank(season)) {
                String episode = episodeEditText.getText().toString();
                // Season and episode are appended only when the row is visible and the season is
                // filled; for example "Lost", season "1", episode "5" gives "Lost S01E05", while a
                // blank season ignores the episode.
                searchQueryAppended = String.format("%s S%s", searchQueryAppended, prependZero(season));

                if (StringUtils.isNotBlank(episode)) {
                    searchQueryAppended = String.format("%sE%s", searchQueryAppended, prependZero(episode));
                }
            }
        }
        final String selectedItem = providers.getText().toString();
        final List<String> selectedLanguages = languages.getSelectedItems();
        // If query is filled.
        if (StringUtils.isNotBlank(searchQueryAppended)) {
            // The location check comes first, so when both the location and the languages are
            // missing only the location snackbar appears.
            if (StringUtils.isBlank(downloadLocation) || StringUtils.equals(downloadLocation, DOWNLOAD_LOCATION_NOT_SET)) {
                showSnackbar("Please select the download location", Snackbar.LENGTH_SHORT);
            } else if (selectedLanguages.isEmpty()) {
                Toast.makeText(getActivity(), "Please select at least one language", Toast.LENGTH_SHORT).show();
                // Opens the language picker for the user and hides the keyboard so it does not
                // cover the picker.
                languages.performClick();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(languages.getWindowToken(), 0);
                }
            } else {
                String finalSearchQuery = searchQueryAppended;
                CustomFile file;
                // Each location type maps to its own CustomFile kind, always aimed at a subfolder
                // named after the final query.
                switch (prefUtils.getDownloadLocationType()) {
                    // An unknown type resets the preference to the media store location with type
                    // LOCAL, logs the error and stops, so the user has to search again.
                    case UNKNOWN:
                        Toast.makeText(getActivity(), "Please try to select the download location again, an error occurred", Toast.LENGTH_LONG).show();
                        prefUtils.setDownloadLocationType(DownloadLocation.LOCAL);
                        prefUtils.setDownloadLocation(FolderUtility.getMediaStoreLocation());
                        FirebaseUtility.logError(new IllegalStateException("Download location type is unknown! This should not happen!"), "");
                        return;
                    case LOCAL:
                    case LOCAL_EXTERNAL:
                        file = new CustomLocalFile(new File(downloadLocation, finalSearchQuery));
                        break;
                    case LOCAL_MEDIA_STORE:
                        file = new CustomMediaStoreFile(finalSearchQuery, downloadLocation + "/" + finalSearchQuery);
                        break;
                    case LOCAL_DOCUMENT:
                        // For document trees the stored location is a tree URI string; the path
                        // given to the file is the readable path from FileUtility joined with the
                        // query.
                        Uri uri = Uri.parse(prefUtils.getDownloadLocation());
                        file = new CustomDocumentFile(DocumentFile.fromTreeUri(MyApplication.Companion.getAppContext(), uri),
                                finalSearchQuery,
                                FileUtility.getPath(uri, MyApplication.Companion.getAppContext()) + "/" + finalSearchQuery);
                        break;
                    case SFTP:
                        file = new DummySftpFile(downloadLocation + "/" + finalSearchQuery);
                        break;
                    // SMB is handled in createSmbSearch because building the SMB file can throw
                    // MalformedURLException.
                    case SMB:
                        createSmbSearch(downloadLocation, finalSearchQuery, selectedItem, selectedLanguages);
                        return;
                    // Any other location type ends the search without posting a command.
                    default:
                        return;
                }
                postSearchCommand(finalSearchQuery, selectedItem, selectedLanguages, file);
            }
        } else {
            // With an empty query the field gets focus and the soft keyboard is forced open so the
            // user can type.
            searchQuery.requestFocus();
            if (getContext() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        }
    }

    /**
     * Every search started from this screen shares the same fixed values for the remaining
     * SearchVideosCommand arguments.
     */
    private void postSearchCommand(String finalSearchQuery, String selectedItem, List<String> selectedLanguages, CustomFile file) {
        EventBus.getDefault().post(new SearchVideosCommand(getActivity(), finalSearchQuery, file, selectedItem, selectedLanguages, 0, false, "HomeScreen", false, true));
    }

    /**
     * Builds the SMB target with the stored username and password; on a malformed URL the error is
     * logged and no search is posted, without any message to the user.
     */
    void createSmbSearch(String downloadLocation, String finalSearchQuery, String selectedItem, List<String> selectedLanguages) {
        try {
            CustomSmbFile smbFile = new CustomSmbFile(downloadLocation + "/" + finalSearchQuery, prefUtils.getUsername(), prefUtils.getPassword());
            postSearchCommand(finalSearchQuery, selectedItem, selectedLanguages, smbFile);
        } catch (MalformedURLException e) {
            FirebaseCrashlytics.getInstance().log("Could not create SMB file for searching for subtitle");
            FirebaseUtility.logError(e, "");
        }
    }

    void postSmbSearch(String finalSearchQuery, String selectedItem, List<String> selectedLanguages, CustomFile file) {
        postSearchCommand(finalSearchQuery, selectedItem, selectedLanguages, file);
    }

    /**
     * Pads only single-character input, so "7" becomes "07" and "10" stays "10"; callers pass only
     * non-blank values.
     */
    private String prependZero(String input) {
        if (input.length() == 1) {
            return "0" + input;
        }
        return input;
    }

    /**
     * Schedules the lookup through the debouncer under one shared key; a null result leaves the
     * suggestions as they are, and any exception is only logged.
     */
    protected void fillAutoComplete(final String input) {
        debouncer.debounce("imdbSearch", new Runnable() {
            @Override
            public void run() {
                try {
                    ImdbResult imdbResult = podnapisiDownloader.search(input);
                    if (imdbResult != null) {
                        setAdapter(imdbResult);
                    }
                } catch (Exception e) {
                    Log.e("HomeFragment", "Could not get IMDB result");
                }

            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Rebuilds the suggestions from the latest result; when the filtered list is empty the adapter
     * is left cleared.
     */
    protected void setAdapter(ImdbResult imdbResult) {
        if (adapter != null) {
            adapter.clear();
            if (searchQuery != null && searchQuery.getText() != null) {
                String input = searchQuery.getText().toString();
                List<ImdbItem> filteredItems = imdbResult.getFilteredItems();
                if (!filteredItems.isEmpty()) {
                    // The typed text is put first as its own entry unless an equal item is already
                    // in the results, so the user can still pick exactly what they typed.
                    ImdbItem inputItem = new ImdbItem(input);
                    if (!filteredItems.contains(inputItem)) {
                        adapter.add(inputItem);
                    }
                    adapter.addAll(filteredItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void init() {
        // Autocomplete wiring depends on the preference; the key listeners, location text and
        // provider setup below are always applied.
        if (prefUtils.getAutoComplete()) {

            searchQuery.setAdapter(adapter);
            searchQuery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        ImdbItem selectedItem = adapter.getItem(i);
                        if (selectedItem != null) {
                            final String cleanDescription = selectedItem.getCleanDescription();
                            // setText fires the text watcher, which hides the season row and
                            // clears both fields, so the TV series check must come after it to
                            // show the row again.
                            searchQuery.setText(cleanDescription);
                            searchQuery.setSelection(cleanDescription.length());
                            if (StringUtils.equalsIgnoreCase(selectedItem.getType(), "TV series")) {
                                seasonEpisodeView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        FirebaseUtility.logError(e, "");
                    }
                }
            });
            searchQuery.addTextChangedListener(new TextWatcherExtended() {
                @Override
                public void afterTextChanged(Editable editable, boolean byUser) {
                    // Any change to the query resets season and episode; lookups start only above
                    // two characters, so "Lo" clears the suggestions and "Los" triggers a search.
                    if (seasonEpisodeView != null
                            && episodeEditText != null && seasonEditText != null && searchQuery != null) {
                        seasonEpisodeView.setVisibility(View.GONE);
                        episodeEditText.setText("");
                        seasonEditText.setText("");
                        if (searchQuery.getText() != null && searchQuery.getText().length() > 2) {
                            fillAutoComplete(searchQuery.getText().toString());
                        } else {
                            adapter.clear();
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }
            });
        }
        // Enter released in the query, season or episode field starts a search and consumes the
        // key; all other keys are passed on.
        View.OnKeyListener onSearchKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    executeSearch();
                    return true;
                }
                return false;
            }
        };
        seasonEditText.setOnKeyListener(onSearchKeyListener);
        episodeEditText.setOnKeyListener(onSearchKeyListener);
        searchQuery.setOnKeyListener(onSearchKeyListener);

        // Only a blank field is filled, so a value already set by notify or onActivityResult is
        // kept.
        if (StringUtils.isBlank(downloadLocation.getText().toString())) {
            String downloadLocationPref = prefUtils.getDownloadLocation();
            if (StringUtils.isBlank(downloadLocationPref)) {
                setDownloadLocationText(DOWNLOAD_LOCATION_NOT_SET);
            } else if (prefUtils.getDownloadLocationType() == DownloadLocation.LOCAL_DOCUMENT) {
                setDownloadLocationText(FileUtility.getPath(Uri.parse(downloadLocationPref), getActivity()));
            } else {
                setDownloadLocationText(downloadLocationPref);
            }
        }
        // Returning false lets the spinner still handle the touch after the keyboard is hidden.
        languages.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(view);
            return false;
        });
        providers.setOnFocusChangeListener((view, gainFocus) -> {
            if (gainFocus) {
                hideKeyboard(view);
            }
        });
        setProviders(prefUtils.getVisibleSupportedProviders());
        // Registered here and unregistered in onDestroy; it keeps the provider list and the
        // language items in step with settings changes.
        prefUtils.getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Reacts only to the provider and language keys; the null checks skip updates when the fields
     * are not set.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            switch (key) {
                case "providers":
                // A change to the enabled or disabled providers rebuilds the whole dropdown, which
                // also chooses the selection again.
                case "disabledProviders":
                    if (prefUtils != null && providers != null) {
                        setProviders(prefUtils.getVisibleSupportedProviders());
                    }
                    break;
                case "preferredProvider":
                    if (prefUtils != null && providers != null) {
                        setSelectedProvider(prefUtils.getVisibleSupportedProviders());
                    }
                    break;
                case "preferredLanguages":
                    if (languages != null) {
                        languages.refreshItems();
                    }
                    break;
            }
        }
    };

    /**
     * Uses the preferred provider when it is among the visible ones, otherwise the first entry in
     * the set's iteration order; an empty set leaves the current text alone.
     */
    private void setSelectedProvider(Set<String> providers) {
        String preferredProvider = prefUtils.getPreferredProvider();
        if (StringUtils.isNotBlank(preferredProvider) && providers.contains(preferredProvider)) {
            // Passing false to setText keeps the dropdown from filtering or popping up while the
            // value is set in code.
            this.providers.setText(preferredProvider, false);
        } else {
            if (!providers.isEmpty()) {
                this.providers.setText(providers.iterator().next(), false);
            }
        }
    }

    /**
     * Builds a new adapter from a list copy of the set each time; returns early when the fragment
     * is detached or the field is not set.
     */
    void setProviders(Set<String> providers) {
        if (getContext() == null || this.providers == null) {
            return;
        }
        CustomArrayAdapter<String> arrayAdapter = new CustomArrayAdapter<>(getContext(),
                nl.weldatec.subtitle.downloader.R.layout.dropdown_item,
                new ArrayList<>(providers));
        this.providers.setAdapter(arrayAdapter);
        setSelectedProvider(providers);
    }

    /**
     * Needs an attached activity to get the input method service; a null view does nothing.
     */
    private void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Anchors the snackbar to the activity's main_content view and does nothing when the fragment
     * is detached.
     */
    protected void showSnackbar(String text, int length) {
        if (getActivity() != null) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(nl.weldatec.subtitle.downloader.R.id.main_content), text, length);
            snackbar.show();
        }
    }

    @Override
    public void notify(Event event, Object... args) {
        if (event == Event.BACK) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (event == Event.DOWNLOAD_LOCATION_SET) {
            setDownloadLocationText((String) args[0]);
        }
    }

    private void setDownloadLocationText(String downloadLocation) {
        // Only the displayed text is converted to a readable path; the stored preference keeps the
        // raw value.
        this.downloadLocation.setText(FolderUtility.humanReadablePath(getActivity(), downloadLocation));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1200 matches the one used to start the file explorer; both the location and
        // its type must be present before anything is stored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1200) {
                String selectedLocation = data.getStringExtra("downloadLocation");
                DownloadLocation downloadLocationType = (DownloadLocation) data.getSerializableExtra("downloadLocationType");
                if (StringUtils.isNotBlank(selectedLocation) && downloadLocationType != null) {
                    prefUtils.setDownloadLocation(selectedLocation);
                    prefUtils.setDownloadLocationType(downloadLocationType);
                    setDownloadLocationText(selectedLocation);
                } else {
                    // A missing location or type is logged and reported, and the previous
                    // preference is kept.
                    FirebaseUtility.logError(new IllegalStateException("Invalid download location, please try again, " + selectedLocation + downloadLocationType), "");
                    showSnackbar("Invalid download location, please try again", Snackbar.LENGTH_LONG);
                }
            }
        } else {
            // Any result that is not OK or has no data, whatever its request code, is logged and
            // reported as an invalid location.
            FirebaseUtility.logError(new IllegalStateException("No data returned or not result ok from setting download location: " + resultCode), "");
            showSnackbar("Invalid download location, please try again. Contact the developer if you are having issues.", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Starts the file explorer in read-only mode for request code 1200; networkOnly limits it to
     * network locations when true.
     */
    private void bootFileExplorerSetDownloadLocation(boolean networkOnly) {
        FileExplorerActivity_.intent(HomeFragment.this)
                .extra("requestCode", 1200)
                .extra("networkOnly", networkOnly)
                .extra("readOnlyMode", true)
                .startForResult(1200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            PrefUtils.getInstance_(getActivity()).getDefaultSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
