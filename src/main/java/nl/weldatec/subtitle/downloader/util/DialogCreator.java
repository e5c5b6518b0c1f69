/*
 * Central factory and styler for the app's AlertDialogs; every builder uses the app's dialog
 * style. styleButtons and setButtonSizes change button views, which exist only once a dialog is
 * shown. Both therefore go through whenShown: on a showing dialog it runs the change at once, and
 * otherwise it queues the change in PENDING until the show event. showLanguagePickerDialog
 * combines these to build, style and show the language list.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import nl.weldatec.apps.dragsortlistview.lib.DragSortListView;
import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.adapter.LanguageListAdapter;
import nl.weldatec.subtitle.downloader.adapter.LanguageListAdapter_;
import nl.weldatec.subtitle.downloader.databinding.DragSortListviewBinding;
import nl.weldatec.subtitle.downloader.model.Language;

/**
 * Builds the app's alert dialogs and styles their buttons.
 */
public class DialogCreator {
    /**
     * The three button slots an AlertDialog can have, looped over by the styling methods.
     */
    private static final int[] BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
    /** Button work waiting for a dialog to be shown; buttons exist only from then on. */
    private static final Map<AlertDialog, List<Runnable>> PENDING = new WeakHashMap<>();

    public static AlertDialog.Builder buildAlertDialog(Context context) {
        return new AlertDialog.Builder(context, R.style.AlertDialogStyle);
    }

    public static AlertDialog.Builder buildSimpleDialog(Context context, String title, String message) {
        return buildAlertDialog(context).setTitle(title).setMessage(message);
    }

    /**
     * The yes button (left out when its text is empty) calls the listener; the no button just
     * closes the dialog.
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context, DialogOptions options, DialogInterface.OnClickListener onYes) {
        // options.getYesButton() must be non-null, because isEmpty is called on it; a null message
        // or view is simply left out.
        AlertDialog.Builder builder = buildAlertDialog(context).setTitle(options.getTitle());
        if (options.getMessage() != null) {
            builder.setMessage(options.getMessage());
        }
        if (options.getView() != null) {
            builder.setView(options.getView());
        }
        if (!options.getYesButton().isEmpty()) {
            builder.setPositiveButton(options.getYesButton(), onYes);
        }
        // The no button is always added, whatever its text.
        return builder.setNegativeButton(options.getNoButton(), (dialog, which) -> dialog.dismiss());
    }

    /** Tints the buttons with the theme's accent colour once the dialog shows; returns the dialog. */
    public static AlertDialog styleButtons(AlertDialog dialog, Context context) {
        // Works before or after show(), because whenShown defers the tint until the buttons exist.
        whenShown(dialog, () -> tintDialogButtons(dialog, context));
        return dialog;
    }

    /** Gives the buttons the small text size so three long labels fit on one row. */
    public static void setButtonSizes(AlertDialog dialog) {
        whenShown(dialog, () -> {
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            float size = dialog.getContext().getResources().getDimension(R.dimen.text_size_small);
            for (int which : BUTTONS) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        });
    }

    /** Call on a shown dialog. */
    public static void tintDialogButtons(AlertDialog dialog, Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed so value.data holds the final colour. A
        // theme without colorAccent leaves the buttons unchanged.
        if (!context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return;
        }
        for (int which : BUTTONS) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(value.data);
            }
        }
    }

    /**
     * Lets the user pick and order the preferred languages: a tap toggles a language, the handle
     * of a preferred one drags it to another rank. Saving stores them and runs onSaved.
     */
    public static void showLanguagePickerDialog(Context context, Runnable onSaved) {
        PrefUtils prefUtils = PrefUtils.getInstance_(context);
        LanguageListAdapter adapter = LanguageListAdapter_.getInstance_(context);
        adapter.addItems(prefUtils.getOrderedLanguages());
        DragSortListView listView = DragSortListviewBinding.inflate(LayoutInflater.from(context)).getRoot();
        listView.setAdapter(adapter);
        listView.setDropListener(adapter::swapOrder);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Language language = adapter.getItemAt(position);
            // A preferred language is passed Language.UNORDERED as its target. Any other language
            // goes to the index after getLastPreferredIndex(): if that returns 2, the tapped
            // language moves to 3.
            adapter.swapOrder(position, language.isPreferred() ? Language.UNORDERED : adapter.getLastPreferredIndex() + 1);
        });
        AlertDialog dialog = buildAlertDialog(context)
                .setTitle("Preferred languages")
                .setView(listView)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The LinkedHashSet keeps the adapter's order, which is the ranking, and drops
                    // repeats.
                    prefUtils.setPreferredLanguages(new LinkedHashSet<>(adapter.getPreferredLanguages()));
                    if (onSaved != null) {
                        onSaved.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The styling is queued first, and show() then fires the listener that runs it.
        styleButtons(dialog, context).show();
    }

    private static void whenShown(AlertDialog dialog, Runnable action) {
        // A dialog that is already showing has its buttons, so the action runs right away.
        if (dialog.isShowing()) {
            action.run();
            return;
        }
        // PENDING is a plain WeakHashMap, so every call must come from the main thread.
        List<Runnable> actions = PENDING.get(dialog);
        // Only the first pending action installs the show listener, and later ones join its list,
        // so styleButtons and setButtonSizes on the same dialog both run. A dialog holds a single
        // OnShowListener, so setting another one on it afterwards would drop the queued actions.
        if (actions == null) {
            List<Runnable> newActions = new ArrayList<>();
            PENDING.put(dialog, newActions);
            dialog.setOnShowListener(d -> {
                // Removed before running, so the map keeps no entry for a dialog that has been
                // shown.
                PENDING.remove(dialog);
                for (Runnable r : newActions) {
                    r.run();
                }
            });
            actions = newActions;
        }
        actions.add(action);
    }
}
