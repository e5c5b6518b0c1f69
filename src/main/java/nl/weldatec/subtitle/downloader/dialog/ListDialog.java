/*
 * Shows a list dialog of the given strings. Tapping one reports it to the Listener's
 * onItemSelected, Cancel closes the dialog, and the positive button opens a second list of the
 * same strings whose taps go to onRemove. The whole dialog is set up in the constructor through
 * buildDialog, so callers only need to create or show the builder. Both lists read from one array
 * taken from the collection at construction, so later changes to the collection do not appear.
 */
package nl.weldatec.subtitle.downloader.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.Collection;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.util.DialogCreator;

public class ListDialog extends AlertDialog.Builder {

    private final Listener listener;
    private final Collection<String> items;
    private final String removeText;

    public ListDialog(Context context, Collection<String> items, String removeText, Listener listener) {
        super(context, R.style.AlertDialogStyle);
        this.listener = listener;
        this.items = items;
        this.removeText = removeText;
        buildDialog();
    }

    protected void buildDialog() {
        // The collection is copied into an array once, and both click handlers map the tapped
        // position back to a string through it; for example, position 1 of ["a","b"] gives "b".
        String[] pathsArray = items.toArray(new String[items.size()]);
        setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        setPositiveButton(removeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second dialog uses a different style resource from the outer one.
                // DialogCreator adjusts its buttons after create and before show.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                builder.setItems(pathsArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        listener.onRemove(dialog, pathsArray[which]);
                    }
                });
                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = builder.create();
                DialogCreator.setButtonSizes(alertDialog);
                DialogCreator.styleButtons(alertDialog, getContext());
                alertDialog.show();
            }
        });
        setItems(pathsArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onItemSelected(dialog, pathsArray[which]);
            }
        });
    }

    /**
     * Both callbacks receive the dialog the tap came from, so an implementation can dismiss it or
     * leave it open.
     */
    public interface Listener {
        void onItemSelected(DialogInterface dialog, String item);

        void onRemove(DialogInterface dialog, String item);
    }
}
