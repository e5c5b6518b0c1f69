/*
 * Maps a MotionEvent's coordinates to the RecyclerView row beneath it and returns the details that
 * row's view holder reports.
 */
package nl.weldatec.subtitle.downloader.adapter.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import nl.weldatec.subtitle.downloader.model.CustomFile;

/**
 * Finds the row under a touch, so the selection library can start selecting on long-press.
 */
public class MyItemLookup extends ItemDetailsLookup<CustomFile> {
    private final RecyclerView recyclerView;

    public MyItemLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<CustomFile> getItemDetails(@NonNull MotionEvent e) {
        // findChildViewUnder gives null for a touch between or outside rows; that case, and a
        // holder that is not this package's ViewHolder, both end in null, meaning no item is under
        // the touch.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null && recyclerView.getChildViewHolder(view) instanceof ViewHolder) {
            return ((ViewHolder) recyclerView.getChildViewHolder(view)).getItemDetails();
        }
        return null;
    }
}
