/*
 * Binds a search bar whose LinearLayout root holds one EditText. inflate builds it from its
 * layout, attaches it only when asked and calls bind; bind looks the EditText up by id and throws
 * with its resource name when it is absent.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class MaterialSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  private MaterialSearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached search bar lacking parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params; the addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With one lookup, a break can only mean edtSearch is missing, and id holds its value for the
    // message.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout.
      return new MaterialSearchBarBinding((LinearLayout) rootView, edtSearch);
    }
    // Puts the resource name of the missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
