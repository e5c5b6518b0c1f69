/*
 * Binds folder_item, a RelativeLayout row with an ImageView found as remove_folder_handle and a
 * TextView found as text. The inflate method builds the row, and bind resolves both views,
 * throwing with the name of the first missing ID.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView removeFolderHandle;

  @NonNull
  public final TextView text;

  private FolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView removeFolderHandle, @NonNull TextView text) {
    this.rootView = rootView;
    this.removeFolderHandle = removeFolderHandle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the row's own root for bind, and parent
    // only supplies layout params. A true attachToParent then adds the row by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The handle is looked up before the text, so if both are absent the message names
      // remove_folder_handle.
      id = R.id.remove_folder_handle;
      ImageView removeFolderHandle = ViewBindings.findChildViewById(rootView, id);
      if (removeFolderHandle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout.
      return new FolderItemBinding((RelativeLayout) rootView, removeFolderHandle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
