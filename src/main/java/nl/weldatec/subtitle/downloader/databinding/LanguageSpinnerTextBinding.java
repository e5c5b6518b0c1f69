/*
 * Binding for a layout whose root is a single TextView with no child lookups; bind only
 * null-checks and casts the root, and inflate feeds it the inflated layout.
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

public final class LanguageSpinnerTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LanguageSpinnerTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached text view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.language_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSpinnerTextBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check produces a named error for a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast.
    return new LanguageSpinnerTextBinding((TextView) rootView);
  }
}
