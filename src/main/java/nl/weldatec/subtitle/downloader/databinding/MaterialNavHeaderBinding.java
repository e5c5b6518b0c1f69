/*
 * Binding for a header layout with a LinearLayout root and no children looked up; bind null-checks
 * and casts the root, and inflate passes the inflated layout through bind, attaching it only when
 * asked.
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

public final class MaterialNavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MaterialNavHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached header with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.material_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialNavHeaderBinding bind(@NonNull View rootView) {
    // Catches a null argument at runtime, since @NonNull does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a LinearLayout makes this cast throw.
    return new MaterialNavHeaderBinding((LinearLayout) rootView);
  }
}
