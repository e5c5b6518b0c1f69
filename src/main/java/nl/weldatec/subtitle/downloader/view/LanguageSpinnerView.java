/*
 * A multi-select spinner that lists the user's preferred languages. refreshItems fills it from
 * PrefUtils, and the listener set in initListener checks that list when the dialog opens. Both an
 * empty list and the dialog's neutral button start SettingsActivity, so the preferences can be
 * edited there.
 */
package nl.weldatec.subtitle.downloader.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import nl.weldatec.subtitle.downloader.activities.SettingsActivity;
import nl.weldatec.subtitle.downloader.dialog.MultiSelectItem;
import nl.weldatec.subtitle.downloader.dialog.MultiSelectSpinner;
import nl.weldatec.subtitle.downloader.model.Language;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public class LanguageSpinnerView extends MultiSelectSpinner {
    public LanguageSpinnerView(Context context) {
        super(context);
    }

    public LanguageSpinnerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LanguageSpinnerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private PrefUtils getPrefUtils() {
        return PrefUtils.getInstance();
    }

    private void setPreferredLanguages() {
        // open settings activity
        getContext().startActivity(SettingsActivity.newIntent(getContext(), true));
    }

    /**
     * Adds a neutral button that launches settings through setPreferredLanguages.
     */
    @Override
    protected void configureDialog(AlertDialog.Builder builder) {
        builder.setNeutralButton("Change languages", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setPreferredLanguages();
            }
        });
    }

    @Override
    protected void initListener() {
        setListener(new MultiSpinnerListener() {

            // Returning false stops the dialog from showing. When no preferred languages are
            // loaded, the user is sent to settings instead of seeing an empty list.
            public boolean onDialogOpened(List<MultiSelectItem> items) {
                if (items.isEmpty()) {
                    setPreferredLanguages();
                    // don't show dialog
                    return false;
                }
                return true;
            }

            // Left empty, so picking items causes no work in this view.
            public void onItemsSelected(List<MultiSelectItem> items) {
            }
        });
    }

    /**
     * Rebuilds every item from the stored preferred languages, passing each language's text and
     * key with the flag true for all of them. It has to be called again after the preferences
     * change, or the spinner keeps the old list.
     */
    public void refreshItems() {
        List<Language> preferredLanguages = getPrefUtils().getPreferredLanguages();
        List<MultiSelectItem> items = new ArrayList<>();
        for (Language language : preferredLanguages) {
            items.add(new MultiSelectItem(language.getText(), language.getKey(), true));
        }

        setItems(items);
    }
}
