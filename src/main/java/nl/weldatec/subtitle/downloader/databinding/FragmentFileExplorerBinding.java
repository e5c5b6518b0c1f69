/*
 * Gives typed access to the fragment_file_explorer layout under a ConstraintLayout root: a
 * floating action button, a FABProgressCircle, a FrameLayout with a plain View beside it, and a
 * RecyclerView. inflate builds the layout and hands its root to bind. bind resolves all five
 * children by id and builds the instance only when each one is found; otherwise it throws, naming
 * the first missing id. The fields are public and final, so callers read them directly, and the
 * set of views cannot change after binding.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentFileExplorerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABProgressCircle fabProgressCircle;

  @NonNull
  public final FrameLayout fileExplorerNativeAdContainer;

  /**
   * Typed as plain View, so any view class in the layout with this id binds here.
   */
  @NonNull
  public final View fileExplorerNativeAdDivider;

  @NonNull
  public final RecyclerView listview;

  private FragmentFileExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FABProgressCircle fabProgressCircle,
      @NonNull FrameLayout fileExplorerNativeAdContainer,
      @NonNull View fileExplorerNativeAdDivider, @NonNull RecyclerView listview) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabProgressCircle = fabProgressCircle;
    this.fileExplorerNativeAdContainer = fileExplorerNativeAdContainer;
    this.fileExplorerNativeAdDivider = fileExplorerNativeAdDivider;
    this.listview = listview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false means the root carries parent-derived layout
    // parameters without being added yet, and addView below adds it only when asked.
    View root = inflater.inflate(R.layout.fragment_file_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileExplorerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // With five lookups in sequence, a layout lacking both fab and listview reports fab, since
      // the block is left at the first null and later ids are never searched.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabProgressCircle;
      FABProgressCircle fabProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (fabProgressCircle == null) {
        break missingId;
      }

      id = R.id.fileExplorerNativeAdContainer;
      FrameLayout fileExplorerNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileExplorerNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.fileExplorerNativeAdDivider;
      View fileExplorerNativeAdDivider = ViewBindings.findChildViewById(rootView, id);
      if (fileExplorerNativeAdDivider == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new FragmentFileExplorerBinding((ConstraintLayout) rootView, fab, fabProgressCircle,
          fileExplorerNativeAdContainer, fileExplorerNativeAdDivider, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
