/*
 * Binds the view_toolbar_support_action layout, a LinearLayout root with an icon ImageView and a
 * label TextView. The inflate overloads both end in bind. bind finds the icon, then the text,
 * below the root and throws with the resource name of the first missing one, so a constructed
 * binding never holds a null view.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class ViewToolbarSupportActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarActionIcon;

  @NonNull
  public final TextView toolbarActionText;

  private ViewToolbarSupportActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toolbarActionIcon, @NonNull TextView toolbarActionText) {
    this.rootView = rootView;
    this.toolbarActionIcon = toolbarActionIcon;
    this.toolbarActionText = toolbarActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarSupportActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarSupportActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the return value and
    // gives it the parent's layout params.
    View root = inflater.inflate(R.layout.view_toolbar_support_action, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarSupportActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarActionIcon;
      ImageView toolbarActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionIcon == null) {
        break missingId;
      }

      id = R.id.toolbarActionText;
      TextView toolbarActionText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionText == null) {
        break missingId;
      }

      return new ViewToolbarSupportActionBinding((LinearLayout) rootView, toolbarActionIcon,
          toolbarActionText);
    }
    // Reached only by break, with id holding the lookup that returned null, which getResourceName
    // renders as its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
