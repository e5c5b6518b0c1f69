/*
 * Binds the dialog_choose_video layout, whose LinearLayout root holds a required ListView found by
 * the ID listview_choose_video. The inflate method builds the layout, and bind either returns the
 * binding or throws naming the missing ID.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class DialogChooseVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewChooseVideo;

  private DialogChooseVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewChooseVideo) {
    this.rootView = rootView;
    this.listviewChooseVideo = listviewChooseVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. When
    // attachToParent is true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview_choose_video;
      ListView listviewChooseVideo = ViewBindings.findChildViewById(rootView, id);
      if (listviewChooseVideo == null) {
        break missingId;
      }

      // Casting rootView assumes the dialog's root is a LinearLayout. The list was looked up among
      // the root's children, not taken to be the root itself.
      return new DialogChooseVideoBinding((LinearLayout) rootView, listviewChooseVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
