/*
 * Binds drag_sort_listview_folders, a layout made of one DragSortListView, returned both from
 * getRoot and as foldersDragListView. There are no child IDs to look up.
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

public final class DragSortListviewFoldersBinding implements ViewBinding {
  @NonNull
  private final DragSortListView rootView;

  @NonNull
  public final DragSortListView foldersDragListView;

  private DragSortListviewFoldersBinding(@NonNull DragSortListView rootView,
      @NonNull DragSortListView foldersDragListView) {
    this.rootView = rootView;
    this.foldersDragListView = foldersDragListView;
  }

  @Override
  @NonNull
  public DragSortListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DragSortListviewFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragSortListviewFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the list view itself comes back for bind. When attachToParent is
    // true, the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.drag_sort_listview_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragSortListviewFoldersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same object, so changes made through foldersDragListView show on
    // getRoot and the other way round. A root that is not a DragSortListView throws
    // ClassCastException here.
    return new DragSortListviewFoldersBinding((DragSortListView) rootView,
        (DragSortListView) rootView
    );
  }
}
