/*
 * Opens the language picker dialog and, once languages are saved, notifies the preference's change
 * listeners. When opened through show() instead of a click, it also finishes the hosting
 * SettingsActivity after saving.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.preference.Preference;

import nl.weldatec.subtitle.downloader.activities.SettingsActivity;
import nl.weldatec.subtitle.downloader.util.DialogCreator;

public class LanguageMultiSelectPreference extends Preference {

    /**
     * Set only by show() and never cleared, so later clicks on the same instance also close the
     * screen after saving.
     */
    private boolean shownFromOutsideSettings;

    public LanguageMultiSelectPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguageMultiSelectPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onClick() {
        DialogCreator.showLanguagePickerDialog(getContext(), this::onLanguagesSaved);
    }

    private void onLanguagesSaved() {
        // Lets a listener on this preference react to the saved languages.
        callChangeListener(null);
        // only close the screen when shown via show()
        if (!shownFromOutsideSettings) {
            return;
        }
        // check if we were spawned using settings activity
        if (((ContextWrapper) getContext()).getBaseContext() instanceof SettingsActivity) {
            // The context may wrap the activity, so the base context is checked first and the
            // context itself second.
            Activity settingsActivity = ((Activity) ((ContextWrapper) getContext()).getBaseContext());
            settingsActivity.finish();
        } else if (getContext() instanceof SettingsActivity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Lets code outside the settings screen open the picker directly and have the settings screen
     * close after saving.
     */
    public void show() {
        this.shownFromOutsideSettings = true;
        onClick();
    }
}
