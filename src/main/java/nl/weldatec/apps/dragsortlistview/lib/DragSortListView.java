/*
 * Takes over a touch gesture only when it goes down on a row's visible drag handle and a
 * DropListener is set. From then on onTouchEvent moves that row with the finger, and on release it
 * works out the target position and reports it. dragView, dragFrom and dragStartY hold a drag only
 * between startDrag and stopDrag, and stopDrag restores the row's look.
 */
package nl.weldatec.apps.dragsortlistview.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import nl.weldatec.subtitle.downloader.R;

/**
 * A ListView whose rows can be reordered by dragging the row's visible drag_handle view. When the
 * finger is lifted the DropListener gets the original and the new position; the adapter does the
 * actual move.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    /**
     * INVALID_POSITION whenever no drag is running; a non-null dragView marks a drag in progress.
     */
    private int dragFrom = INVALID_POSITION;
    private View dragView;
    private float dragStartY;
    private final Rect handleRect = new Rect();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes the ListView take the rest of the gesture into onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dropListener != null && startDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the dragged row's translation changes; the list does not scroll and no
                // other row moves until the adapter reorders.
                dragView.setTranslationY(ev.getY() - dragStartY);
                break;
            case MotionEvent.ACTION_UP:
                // Read before stopDrag, which resets dragFrom.
                int from = dragFrom;
                stopDrag();
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == INVALID_POSITION) {
                    // Outside any row, a point above the top edge maps to the first visible
                    // position and any other point to the last, e.g. releasing below the final row
                    // drops there.
                    to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                // The same position, or still no position, means no callback.
                if (to != INVALID_POSITION && to != from) {
                    dropListener.drop(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    /** Starts a drag when the touch is on the visible drag handle of a row. */
    private boolean startDrag(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position == INVALID_POSITION) {
            return false;
        }
        // Child index is the position minus the first visible position: position 12 with 10 first
        // visible is child 2.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(R.id.drag_handle);
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        handle.getHitRect(handleRect);
        // getHitRect gives the handle's parent coordinates; this shifts them into the list's own
        // before the touch point is tested.
        offsetDescendantRectToMyCoords((View) handle.getParent(), handleRect);
        if (!handleRect.contains((int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        dragFrom = position;
        dragView = row;
        dragStartY = ev.getY();
        row.setAlpha(0.6f);
        // Keeps ancestors from intercepting the gesture while the drag runs.
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void stopDrag() {
        if (dragView != null) {
            dragView.setTranslationY(0);
            dragView.setAlpha(1f);
        }
        dragView = null;
        dragFrom = INVALID_POSITION;
    }
}
