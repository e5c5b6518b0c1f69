/*
 * Binds drag_sort_listview, whose root is itself a DragSortListView. bind does no ID lookup and
 * exposes that same view both as the root and as listViewQueue.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.weldatec.apps.dragsortlistview.lib.DragSortListView;
import nl.weldatec.subtitle.downloader.R;

public final class DragSortListviewBinding implements ViewBinding {
  @NonNull
  private final DragSortListView rootView;

  @NonNull
  public final DragSortListView listViewQueue;

  private DragSortListviewBinding(@NonNull DragSortListView rootView,
      @NonNull DragSortListView listViewQueue) {
    this.rootView = rootView;
    this.listViewQueue = listViewQueue;
  }

  @Override
  @NonNull
  public DragSortListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DragSortListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragSortListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the DragSortListView root itself is passed to bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.drag_sort_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragSortListviewBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root. A root of another type fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DragSortListviewBinding((DragSortListView) rootView,
        (DragSortListView) rootView
    );
  }
}
