/*
 * Gives the RecyclerView selection library one row's adapter position and its CustomFile selection
 * key, both fixed when the object is built.
 */
package nl.weldatec.subtitle.downloader.adapter.selection;

import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;

import nl.weldatec.subtitle.downloader.model.CustomFile;

/**
 * Position and key (the file itself) of one row.
 */
public class MyItemDetail extends ItemDetailsLookup.ItemDetails<CustomFile> {
    private final int position;
    private final CustomFile key;

    public MyItemDetail(int position, CustomFile key) {
        this.position = position;
        this.key = key;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Nullable
    @Override
    public CustomFile getSelectionKey() {
        return key;
    }
}
