/*
 * Collects download options for one or more files and posts one SearchVideosCommand per file on
 * the default EventBus. The options are an auto-filter switch, a provider and the languages.
 * show() builds the layout and buttons and registers a SharedPreferences listener that refreshes
 * the language spinner when "preferredLanguages" changes; onDetachedFromWindow removes it.
 * Pressing Download with no language selected shows a toast and opens a fresh copy with the same
 * files, origin and custom file name. A Play button appears only for a single local video file.
 */
package nl.weldatec.subtitle.downloader.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.event.SearchVideosCommand;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.util.Constants;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadSubtitleDialog extends AlertDialog {

    /**
     * Every file gets its own command with the same options.
     */
    private List<CustomFile> files;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Stays null unless setCustomFileName is called before the user presses a button; it is passed
     * into each command.
     */
    private String customFileName;
    private Activity context;
    /**
     * Tag copied into each command and into retry dialogs, for example "CustomFileNameSearch".
     */
    private String origin;

    public DownloadSubtitleDialog(Activity context, List<CustomFile> results, String origin) {
        super(context);
        this.files = results;
        this.origin = origin;
        this.context = context;
    }

    /**
     * Wraps the one file in a single-element list so the rest of the class handles one file and
     * many in the same way.
     */
    public DownloadSubtitleDialog(Activity context, CustomFile result, String origin) {
        this(context, Collections.singletonList(result), origin);
    }

    private void constructDialog(){
        setTitle("Download subtitle");
        LayoutInflater dialogInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = dialogInflater.inflate(R.layout.dialog_download_subtitle, null);
        SwitchCompat autofilter = dialogLayout.findViewById(R.id.autofilter);
        // The switch and provider field start from the stored preferences.
        autofilter.setChecked(getPrefUtils().getAutoFilter());
        AppCompatAutoCompleteTextView mediaSpinner = dialogLayout.findViewById(R.id.providers);
        setListToSpinner(mediaSpinner, getPrefUtils().getVisibleSupportedProviders(), getPrefUtils().getPreferredProvider());
        MultiSelectSpinner languageSpinner = dialogLayout.findViewById(R.id.languages);
        setView(dialogLayout);

        setButton(BUTTON_POSITIVE, "Download", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A button click closes the AlertDialog, so a new instance is shown to keep
                // asking; it copies files, origin and customFileName so nothing is lost.
                if(languageSpinner.getSelectedItems().isEmpty()){
                    Toast.makeText(getContext(), "Select at least one language", Toast.LENGTH_SHORT).show();
                    //show dialog again
                    DownloadSubtitleDialog retryDialog = new DownloadSubtitleDialog(context, files, origin);
                    retryDialog.setCustomFileName(customFileName);
                    retryDialog.show();
                }else{
                    executeSearch(autofilter.isChecked(), languageSpinner, mediaSpinner, false);
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // only show play button when a single local video file was found
        if(files.size() == 1 && files.get(0) instanceof CustomLocalFile && Constants.videoFilter.accept((File) files.get(0).getFile())) {
            setButton(BUTTON_NEUTRAL, "Play", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An existing subtitle plays at once. Otherwise a search runs with auto-filter
                    // forced on and hide set to true, using the current provider and language
                    // selection.
                    if (files.get(0).hasSubtitle()) {
                        FileUtility.playFile(context, files.get(0));
                    } else {
                        executeSearch(true, languageSpinner, mediaSpinner, true);
                    }
                }
            });
        }
        // Runs after all buttons are set, so the Play button is included when present.
        DialogCreator.setButtonSizes(this);

        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if ("preferredLanguages".equals(key)) {
                    if(languageSpinner != null){
                        languageSpinner.refreshItems();
                    }
                }
            }
        };
        // Registered on every construction and removed again in onDetachedFromWindow, so the
        // listener lasts only while the dialog is attached.
        getPrefUtils().getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    private void executeSearch(boolean autoFilter, MultiSelectSpinner languageSpinner, AppCompatAutoCompleteTextView mediaSpinner, boolean hide) {
        // Only a null provider text stops the search; any other text, including an empty one, is
        // sent as the provider name.
        Editable selectedProvider = mediaSpinner.getText();
        if(selectedProvider == null) {
            Toast.makeText(getContext(), "No provider selected", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> selectedLanguages = languageSpinner.getSelectedItems();
        // Each file gets one command carrying the same provider string, languages, auto-filter
        // flag, origin and hide flag.
        for (CustomFile file : this.files) {
            EventBus.getDefault().post(new SearchVideosCommand(context, customFileName, file, selectedProvider.toString(), selectedLanguages, 0d, autoFilter, origin, hide, false));
        }
    }

    private PrefUtils getPrefUtils() {
        return PrefUtils.getInstance_( getContext());
    }

    private void setListToSpinner(AppCompatAutoCompleteTextView mediaSpinner, Set<String> configuredMediaTypes, String selected) {
        // The set is copied into a list, so the dropdown order follows the set's iteration order.
        mediaSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dropdown_item, new ArrayList<>(configuredMediaTypes)));
        // Passing false presets the chosen provider without filtering the dropdown to matching
        // entries.
        mediaSpinner.setText(selected, false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(listener != null){
            // The null check covers a dialog that was detached without constructDialog ever
            // running.
            getPrefUtils().getDefaultSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    public void setCustomFileName(String customFileName) {
        this.customFileName = customFileName;
    }

    @Override
    public void show() {
        constructDialog();
        // Any exception from super.show() is logged and reported with a toast instead of reaching
        // the caller.
        try {
            super.show();
        } catch (Exception e) {
            FirebaseUtility.logError(e, "");
            Toast.makeText(context, "Could not show download dialog", Toast.LENGTH_SHORT).show();
        }
    }
}
