/*
 * Spinner whose single visible row is the comma-joined values of the selected MultiSelectItems;
 * tapping it opens a checkbox dialog instead of a dropdown. setItems must be called before the
 * spinner is tapped, since items stays null until then. Checkbox taps write straight into the
 * shared item objects. Both the OK button and a back or outside cancel go through onCancel, which
 * rebuilds the shown text and reports the list to the listener. The listener can also stop the
 * dialog from opening.
 */
package nl.weldatec.subtitle.downloader.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;

import org.apache.commons.lang.StringUtils;

/**
 * MultiSelectSpinner displays the selected items as comma separated text.
 * When the spinner is touched it opens a dialog in which multiple items can be checked.
 * When the dialog is closed, the spinner text is updated and the listener is notified.
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    /**
     * setItems stores the caller's list by reference and the dialog changes these same objects, so
     * the caller's list sees selection changes as they are made.
     */
    private List<MultiSelectItem> items;
    private MultiSpinnerListener listener;

    public MultiSelectSpinner(Context context) {
        super(context);
        refreshItems();
        initListener();
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshItems();
        initListener();
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshItems();
        initListener();
    }

    /**
     * Example: values English (selected), Dutch and French (selected) give "English, French". With
     * nothing selected the result is an empty string.
     */
    private String getSelectedItemsText() {
        List<String> selectedItems = new ArrayList<>();
        for (MultiSelectItem item : this.items) {
            if (item.isSelected()) {
                selectedItems.add(item.getValue());
            }
        }

        return StringUtils.join(selectedItems, ", ");
    }

    private void setAdapter() {
        String spinnerText = getSelectedItemsText();

        // The adapter holds exactly one string, so the spinner shows the summary text as its only
        // row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.language_spinner_text, new String[]{spinnerText});

        this.setAdapter(adapter);
    }

    /**
     * Override this method if you want to control the dialog box
     */
    protected void configureDialog(AlertDialog.Builder builder) {

    }

    /**
     * Returns the keys, not the displayed values, in the same order as the items list.
     */
    public List<String> getSelectedItems() {
        List<String> selectedIds = new ArrayList<>();
        for (MultiSelectItem item : this.items) {
            if (item.isSelected()) {
                selectedIds.add(item.getKey());
            }
        }
        return selectedIds;
    }

    /**
     * Empty hook called from every constructor, as refreshItems is, so a subclass can override it
     * to set up a listener or items.
     */
    protected void initListener() {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The summary is rebuilt first, so the listener runs after the spinner already shows the
        // new selection.
        setAdapter();

        //Call the listener when the dialog is closed
        if (this.listener != null) {
            this.listener.onItemsSelected(items);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the row index, and it matches the position in items because performClick built
        // the rows from items in the same order.
        this.items.get(which).setSelected(isChecked);
    }

    /**
     * Override this method if you want to control the showing of the dialog
     */
    @Override
    public boolean performClick() {
        if (this.listener != null) {
            // If onDialogOpened returns false, no dialog is built and performClick returns false.
            if (!this.listener.onDialogOpened(this.items)){
                return false;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        List<String> values = new ArrayList<>();
        int count = 0;
        // Parallel arrays: values entry i and selection[i] both describe items.get(i), the index
        // that onClick later receives.
        boolean[] selection = new boolean[items.size()];
        for (MultiSelectItem item : this.items) {
            values.add(item.getValue());
            selection[count++] = item.isSelected();
        }
        builder.setMultiChoiceItems(values.toArray(new String[]{}), selection, this);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK cancels instead of dismissing, so that onCancel, the one place that updates
                // the summary and notifies the listener, runs for OK as well as for back or
                // outside taps.
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(this);
        configureDialog(builder);
        // The dialog is not shown on a finishing Activity, though performClick still returns true.
        // A context that is not an Activity always tries to show it.
        if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Button text is set to the small text dimension inside onShow, because the
                    // buttons exist only once the dialog is shown.
                    float textSize = getResources().getDimension(R.dimen.text_size_small);
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            });
            try {
                alertDialog.show();
            }catch(Exception e){
                FirebaseUtility.logError(e,"","MultiSelectSpinner");
                Toast.makeText(getContext(),"Could not show spinner, please contact developer", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    public void refreshItems() {

    }

    public void setItems(List<MultiSelectItem> items) {
        this.items = items;
        setAdapter();
    }

    public void setListener(MultiSpinnerListener listener) {
        this.listener = listener;
    }

    public interface MultiSpinnerListener {
        boolean onDialogOpened(List<MultiSelectItem> items);

        void onItemsSelected(List<MultiSelectItem> items);
    }

}
