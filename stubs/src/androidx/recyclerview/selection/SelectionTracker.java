// Stand-in for androidx.recyclerview:recyclerview-selection (not served): a small working SelectionTracker.
// A long-press on an item (found through the ItemDetailsLookup) selects it and takes over the rest of that
// gesture, so the item gets no click; while a selection exists, taps are toggled by the app's own click handler
// through select/deselect. Rows are rebound with a payload when their state changes; observers are told.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class SelectionTracker<K> {
    static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final LinkedHashSet<K> selected = new LinkedHashSet<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private boolean consumingGesture;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, ItemDetailsLookup<K> detailsLookup) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                        if (details != null && details.getSelectionKey() != null) {
                            select(details.getSelectionKey());
                            consumingGesture = true;
                        }
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    consumingGesture = false;
                }
                detector.onTouchEvent(e);
                return consumingGesture;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    consumingGesture = false;
                }
            }
        });
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selected.isEmpty();
    }

    /** A snapshot of the selected keys in selection order. */
    public Selection<K> getSelection() {
        // The library returns its live selection, which later changes show through. This stub
        // returns a copy.
        return new Selection<>(new LinkedHashSet<>(selected));
    }

    public boolean isSelected(K key) {
        return key != null && selected.contains(key);
    }

    public boolean select(K key) {
        if (key == null || !selected.add(key)) {
            return false;
        }
        itemChanged(key);
        notifySelectionChanged();
        return true;
    }

    public boolean deselect(K key) {
        if (key == null || !selected.remove(key)) {
            return false;
        }
        itemChanged(key);
        notifySelectionChanged();
        return true;
    }

    public boolean clearSelection() {
        if (selected.isEmpty()) {
            return false;
        }
        List<K> old = new ArrayList<>(selected);
        selected.clear();
        for (K key : old) {
            itemChanged(key);
        }
        notifySelectionChanged();
        return true;
    }

    private void itemChanged(K key) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /**
     * The library's observer also has onItemStateChanged, onSelectionRefresh and
     * onSelectionRestored. This tracker has and calls only onSelectionChanged.
     */
    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    /** The selection id and storage strategy serve saved state, which nothing here asks for. */
    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;

        /**
         * Nothing is checked here, while the library's Builder rejects a blank id and null
         * arguments.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, detailsLookup);
        }
    }
}
