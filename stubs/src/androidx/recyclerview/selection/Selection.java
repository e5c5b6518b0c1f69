// Stand-in for androidx.recyclerview:recyclerview-selection (not served): a read-only set of selected keys.
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps one key set; the library's Selection also counts provisional keys.
 */
public class Selection<K> implements Iterable<K> {
    final Set<K> keys;

    Selection(Set<K> keys) {
        this.keys = keys;
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(keys).iterator();
    }
}
