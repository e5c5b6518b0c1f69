/*
 * Binding for a layout whose root is a lone TextView; bind checks the view for null and casts it,
 * with no children to look up, and both inflate overloads go through bind.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.weldatec.subtitle.downloader.R;

public final class ListItem2LineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItem2LineBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem2LineBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem2LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens in addView and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_2_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem2LineBinding bind(@NonNull View rootView) {
    // The annotation alone does not reject null at runtime, so null is caught here with a named
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the root is not a TextView.
    return new ListItem2LineBinding((TextView) rootView);
  }
}
