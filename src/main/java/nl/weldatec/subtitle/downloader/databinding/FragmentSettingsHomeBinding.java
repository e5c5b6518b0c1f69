/*
 * Inflates or wraps the fragment_settings_home layout and holds its two RecyclerView children,
 * generalSettingsList and supportSettingsList, beside the NestedScrollView root. Calls flow from
 * either inflate overload into bind. bind finds both views by id and builds the immutable holder,
 * or throws naming the first missing id.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentSettingsHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView generalSettingsList;

  @NonNull
  public final RecyclerView supportSettingsList;

  private FragmentSettingsHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView generalSettingsList, @NonNull RecyclerView supportSettingsList) {
    this.rootView = rootView;
    this.generalSettingsList = generalSettingsList;
    this.supportSettingsList = supportSettingsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Any attaching happens in the addView call below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_settings_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.generalSettingsList;
      RecyclerView generalSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsList == null) {
        break missingId;
      }

      id = R.id.supportSettingsList;
      RecyclerView supportSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (supportSettingsList == null) {
        break missingId;
      }

      // generalSettingsList is looked up before supportSettingsList, so when both are absent the
      // error names generalSettingsList. Only a complete set of views reaches this constructor
      // call, and the cast needs a NestedScrollView root.
      return new FragmentSettingsHomeBinding((NestedScrollView) rootView, generalSettingsList,
          supportSettingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
