// Stand-in for androidx.recyclerview:recyclerview-selection (not served): maps adapter positions to selection keys.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    /**
     * Any int is stored here, while the library's constructor rejects values other than
     * SCOPE_MAPPED and SCOPE_CACHED.
     */
    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    /** The key of the item at the position, or null. */
    public abstract K getKey(int position);

    /** The position of the key, or RecyclerView.NO_POSITION (-1). */
    public abstract int getPosition(K key);
}
