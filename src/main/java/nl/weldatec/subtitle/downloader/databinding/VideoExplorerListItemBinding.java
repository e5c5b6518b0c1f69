/*
 * Binds the video_explorer_list_item layout, a LinearLayout root with an ImageView, a ProgressBar
 * and a TextView, all required. Both inflate overloads hand the new root to bind. bind resolves
 * the three children in that order and throws a NullPointerException with the resource name of the
 * first one missing. A returned binding therefore holds all four views as final fields.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class VideoExplorerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewVideoExplorerItem;

  /**
   * The binding only holds this reference; it sets no state or visibility on any view.
   */
  @NonNull
  public final ProgressBar progressBarVideoExplorerItem;

  @NonNull
  public final TextView textViewVideoExplorerItem;

  private VideoExplorerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewVideoExplorerItem,
      @NonNull ProgressBar progressBarVideoExplorerItem,
      @NonNull TextView textViewVideoExplorerItem) {
    this.rootView = rootView;
    this.imageViewVideoExplorerItem = imageViewVideoExplorerItem;
    this.progressBarVideoExplorerItem = progressBarVideoExplorerItem;
    this.textViewVideoExplorerItem = textViewVideoExplorerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoExplorerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoExplorerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToParent false so it returns the root rather than the parent,
    // while parent still provides layout params.
    View root = inflater.inflate(R.layout.video_explorer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoExplorerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: with the image present but the progress bar and text
      // missing, id stops at R.id.progressBarVideoExplorerItem and that name is reported.
      id = R.id.imageViewVideoExplorerItem;
      ImageView imageViewVideoExplorerItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoExplorerItem == null) {
        break missingId;
      }

      id = R.id.progressBarVideoExplorerItem;
      ProgressBar progressBarVideoExplorerItem = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideoExplorerItem == null) {
        break missingId;
      }

      id = R.id.textViewVideoExplorerItem;
      TextView textViewVideoExplorerItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoExplorerItem == null) {
        break missingId;
      }

      return new VideoExplorerListItemBinding((LinearLayout) rootView, imageViewVideoExplorerItem,
          progressBarVideoExplorerItem, textViewVideoExplorerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
