/*
 * Binds the row layout, a LinearLayout root with one required TextView exposed as TRAINCELL and
 * found under the id TRAIN_CELL. bind resolves that child and throws naming the id when it is
 * absent; both inflate overloads end there.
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

public final class RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null in a returned binding, since bind refuses to
   * construct without it.
   */
  @NonNull
  public final TextView TRAINCELL;

  private RowBinding(@NonNull LinearLayout rootView, @NonNull TextView TRAINCELL) {
    this.rootView = rootView;
    this.TRAINCELL = TRAINCELL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.TRAIN_CELL;
      TextView TRAINCELL = ViewBindings.findChildViewById(rootView, id);
      if (TRAINCELL == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RowBinding((LinearLayout) rootView, TRAINCELL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
