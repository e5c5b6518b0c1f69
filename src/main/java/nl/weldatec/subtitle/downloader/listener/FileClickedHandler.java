/*
 * Routes taps on the rows of one file-explorer page and drives its multi-select mode. Each
 * selection change rebinds every button of the activity's shared bulk-actions bar to this page's
 * tracker, so the page whose selection changed last owns the bar. Every bar action reads the
 * selection before stopSelectionMode clears it, then deletes, searches, sets the base folder or
 * adds favourite folders from that snapshot. selectionModeUi hears true when the bar is shown and
 * false when it is hidden.
 */
package nl.weldatec.subtitle.downloader.listener;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.selection.SelectionTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.activities.FileExplorerActivity;
import nl.weldatec.subtitle.downloader.adapter.VideoExplorerListAdapter;
import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.Event;
import nl.weldatec.subtitle.downloader.operation.FileDeleter;
import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.DialogOptions;

/**
 * Row taps of a file-explorer page, and its multi-select mode: while rows are selected, the
 * activity's bulk-actions bar (shared by all pages) acts on this page's selection.
 */
public class FileClickedHandler implements VideoExplorerListAdapter.OnClickListener {
    private final FileExplorerActivity activity;
    private final ResultListener<CustomFile> openListener;
    private final ResultListener<List<CustomFile>> searchListener;
    private final BiConsumer<Integer, CustomFile> folderAction;
    private final VideoExplorerListAdapter adapter;
    private final FileDeleter fileDeleter;
    private final ResultListener<Boolean> selectionModeUi;
    /**
     * Records whether the previous change left rows selected; the new state is compared against it
     * to spot a selection that has just emptied.
     */
    private boolean selectionActive;
    /** Set when a tap removed the last selected row, so that same tap does not open the file. */
    private boolean ignoreNextClick;

    public FileClickedHandler(FileExplorerActivity activity, ResultListener<CustomFile> openListener,
                              ResultListener<List<CustomFile>> searchListener, BiConsumer<Integer, CustomFile> folderAction,
                              VideoExplorerListAdapter adapter, FileDeleter fileDeleter, ResultListener<Boolean> selectionModeUi) {
        this.activity = activity;
        this.openListener = openListener;
        this.searchListener = searchListener;
        this.folderAction = folderAction;
        this.adapter = adapter;
        this.fileDeleter = fileDeleter;
        this.selectionModeUi = selectionModeUi;
    }

    /** The adapter has already toggled the row when a selection exists; otherwise the file is opened. */
    @Override
    public boolean onClick(CustomFile<?> file, boolean isDirectory, SelectionTracker<?> selectionTracker) {
        // Swallows the tap that emptied the selection, and any tap while rows stay selected,
        // clearing the flag either way.
        if (ignoreNextClick || (selectionTracker != null && selectionTracker.hasSelection())) {
            ignoreNextClick = false;
            return true;
        }
        // A null file is consumed without opening anything.
        if (file != null) {
            openListener.onResult(file);
        }
        return true;
    }

    public void onSelectionChanged(SelectionTracker tracker) {
        boolean hasSelection = tracker.hasSelection();
        // Example: one row is selected and a tap deselects it, so hasSelection is false while
        // selectionActive was true. The flag is set and onClick drops that same tap.
        ignoreNextClick = !hasSelection && selectionActive;
        selectionActive = hasSelection;
        if (!hasSelection) {
            hideBar();
            return;
        }
        // The count shown is the size of the same list the actions will use.
        activity.getBulkActionsTitleView().setText(selected(tracker).size() + " selected");
        activity.getBulkActionDeleteView().setOnClickListener(v -> confirmDelete(tracker));
        activity.getBulkActionCustomSearchView().setOnClickListener(v -> {
            // The snapshot is taken before stopSelectionMode clears the tracker, which would
            // otherwise leave an empty list.
            List<CustomFile> files = selected(tracker);
            stopSelectionMode(tracker);
            searchListener.onResult(files);
        });
        activity.getBulkActionHomeView().setOnClickListener(v -> {
            // Only the first selected folder, in list order, is used, and files are ignored.
            CustomFile dir = firstDirectory(tracker);
            stopSelectionMode(tracker);
            if (dir == null) {
                Toast.makeText(activity, "Select a folder", Toast.LENGTH_SHORT).show();
            } else {
                folderAction.accept(R.id.set_basedir, dir);
            }
        });
        activity.getBulkActionFavoriteView().setOnClickListener(v -> {
            List<CustomFile> dirs = new ArrayList<>();
            for (CustomFile file : selected(tracker)) {
                if (file.isDirectory()) {
                    dirs.add(file);
                }
            }
            stopSelectionMode(tracker);
            // With no folder selected, only the toast shows and the loop below does nothing.
            if (dirs.isEmpty()) {
                Toast.makeText(activity, "Select a folder", Toast.LENGTH_SHORT).show();
            }
            for (CustomFile dir : dirs) {
                folderAction.accept(R.id.add_folder, dir);
            }
        });
        activity.getBulkActionsCloseView().setOnClickListener(v -> stopSelectionMode(tracker));
        activity.getBulkActionsBarView().setVisibility(View.VISIBLE);
        selectionModeUi.onResult(true);
    }

    public void stopSelectionMode(SelectionTracker tracker) {
        if (tracker != null) {
            tracker.clearSelection();
        }
        // If clearing the tracker notified onSelectionChanged, that call set ignoreNextClick as if
        // a tap had emptied the selection. Resetting it here keeps the next real tap from being
        // dropped.
        ignoreNextClick = false;
        selectionActive = false;
        hideBar();
    }

    private void hideBar() {
        activity.getBulkActionsBarView().setVisibility(View.GONE);
        selectionModeUi.onResult(false);
    }

    private void confirmDelete(SelectionTracker tracker) {
        List<CustomFile> files = selected(tracker);
        // Example: one file named a.srt gives "Delete a.srt?", and three files give "Delete 3
        // files?".
        String title = files.size() == 1 ? "Delete " + files.get(0).getName() + "?" : "Delete " + files.size() + " files?";
        DialogCreator.buildConfirmDialog(activity, new DialogOptions(title, "Are you sure?", null, "Yes", "No"), (dialog, which) -> {
            // The file list was captured when the delete button was pressed, so clearing the
            // selection here does not change what is deleted.
            stopSelectionMode(tracker);
            fileDeleter.deleteFiles(files, deleted -> {
                // Listeners hear only about the files actually removed, and any selected file
                // missing from the deleted list is named in one long toast.
                activity.notify(Event.FILES_DELETED, deleted);
                List<String> notDeleted = new ArrayList<>();
                for (CustomFile file : files) {
                    if (!deleted.contains(file)) {
                        notDeleted.add(file.getName());
                    }
                }
                if (!notDeleted.isEmpty()) {
                    Toast.makeText(activity, "Could not delete: " + String.join(", ", notDeleted), Toast.LENGTH_LONG).show();
                }
            });
        }).show();
    }

    private CustomFile firstDirectory(SelectionTracker tracker) {
        for (CustomFile file : selected(tracker)) {
            if (file.isDirectory()) {
                return file;
            }
        }
        return null;
    }

    /** In the order of the list, so the first row is the one shown first. */
    private List<CustomFile> selected(SelectionTracker tracker) {
        List<CustomFile> files = new ArrayList<>();
        // Rows are matched by asking the tracker about each CustomFile in the adapter data, so
        // selected keys no longer in the data are left out.
        for (CustomFile<?> file : adapter.getData()) {
            if (tracker.isSelected(file)) {
                files.add(file);
            }
        }
        return files;
    }
}
