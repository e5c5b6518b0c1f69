/*
 * Maps RecyclerView positions to selection keys and back for the selection library, using the
 * CustomFile elements of a shared list as the keys themselves.
 */
package nl.weldatec.subtitle.downloader.adapter.selection;

import androidx.recyclerview.selection.ItemKeyProvider;

import java.util.List;

import nl.weldatec.subtitle.downloader.model.CustomFile;

public class MyItemKeyProvider extends ItemKeyProvider<CustomFile> {

    private final List<CustomFile<?>> itemList;

    public MyItemKeyProvider(int scope, List<CustomFile<?>> itemList) {
        super(scope);
        this.itemList = itemList;
    }

    @Override
    public CustomFile<?> getKey(int position) {
        // position must be inside the list's range.
        return itemList.get(position);
    }

    @Override
    public int getPosition(CustomFile key) {
        // Matches by equals and returns the first hit, or -1 when the key is no longer in the
        // list.
        return itemList.indexOf(key);
    }
}
