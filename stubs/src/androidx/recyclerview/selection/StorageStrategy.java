// Stand-in for androidx.recyclerview:recyclerview-selection (not served): the key type of a selection.
package androidx.recyclerview.selection;

import android.os.Parcelable;

/**
 * Only the Parcelable factory exists here. The library also creates Long and String key storage.
 */
public final class StorageStrategy<K> {
    private final Class<K> type;

    private StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>(type);
    }
}
