/*
 * Binds dialog_choose_video_title, a LinearLayout holding a title TextView and a subtitle
 * TextView. The inflate method creates it, and bind resolves both views, subtitle first, before
 * returning the binding.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class DialogChooseVideoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseVideoSubTitle;

  @NonNull
  public final TextView chooseVideoTitle;

  private DialogChooseVideoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseVideoSubTitle, @NonNull TextView chooseVideoTitle) {
    this.rootView = rootView;
    this.chooseVideoSubTitle = chooseVideoSubTitle;
    this.chooseVideoTitle = chooseVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot set to false so the layout root, not the parent, is handed to
    // bind. A true attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseVideoTitleBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is looked up before the title, so when both are missing the exception names
    // choose_video_sub_title.
    missingId: {
      id = R.id.choose_video_sub_title;
      TextView chooseVideoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoSubTitle == null) {
        break missingId;
      }

      id = R.id.choose_video_title;
      TextView chooseVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoTitle == null) {
        break missingId;
      }

      return new DialogChooseVideoTitleBinding((LinearLayout) rootView, chooseVideoSubTitle,
          chooseVideoTitle);
    }
    // Reached only through a break. id then holds whichever of the two IDs failed, and
    // getResourceName formats it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
