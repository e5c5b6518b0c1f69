/*
 * Wraps the no_favorite_folders layout, whose root must be a LinearLayout, in a binding that holds
 * only that root. Both inflate overloads end in bind.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.weldatec.subtitle.downloader.R;

public final class NoFavoriteFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoFavoriteFoldersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFavoriteFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFavoriteFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.no_favorite_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFavoriteFoldersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException.
    return new NoFavoriteFoldersBinding((LinearLayout) rootView);
  }
}
