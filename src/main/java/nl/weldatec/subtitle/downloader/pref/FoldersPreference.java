/*
 * Shows the saved favorite folders for one location in a dialog when the preference is clicked.
 * onClick builds the content through onCreateDialogView, which first fetches the shared PrefUtils
 * instance and then asks the subclass for its folder set and download location. An empty set
 * yields a placeholder layout; otherwise the folders go into a drag-sortable list backed by a
 * FoldersAdapter. Subclasses only choose the location and where the folders come from.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.Preference;

import java.util.ArrayList;
import java.util.Set;

import nl.weldatec.apps.dragsortlistview.lib.DragSortListView;
import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.adapter.FoldersAdapter;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.DialogOptions;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public abstract class FoldersPreference extends Preference {

    protected PrefUtils prefUtils;

    public FoldersPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FoldersPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    protected abstract DownloadLocation getDownloadLocation();

    protected abstract Set<String> getFolders();

    @Override
    protected void onClick() {
        // The content view is rebuilt on every click, so each opening shows the folders stored at
        // that moment; the button callback only dismisses the dialog.
        DialogCreator.buildConfirmDialog(getContext(), new DialogOptions("Favorite folders", null, onCreateDialogView(), "", "Close"), (DialogInterface dialog, int which) -> dialog.dismiss()).show();
    }

    protected View onCreateDialogView() {
        // Must run before getFolders, because each subclass reads its folders through this field.
        prefUtils = PrefUtils.getInstance();
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Set<String> folders = getFolders();
        if (folders.isEmpty()) {
            return inflater.inflate(R.layout.no_favorite_folders, null);
        }
        FoldersAdapter adapter = new FoldersAdapter(getContext());
        adapter.setDownloadLocation(getDownloadLocation());
        DragSortListView view = (DragSortListView) inflater.inflate(R.layout.drag_sort_listview_folders, null);
        // Copies the set into a list, so the list starts in the set's iteration order.
        adapter.addItems(new ArrayList<>(folders));
        view.setAdapter(adapter);
        return view;
    }
}
