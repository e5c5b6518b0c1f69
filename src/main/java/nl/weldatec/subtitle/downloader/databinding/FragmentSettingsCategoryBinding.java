/*
 * Inflates or wraps the fragment_settings_category layout and exposes its TextView and
 * RecyclerView children as final, non-null fields next to the NestedScrollView root. Both inflate
 * overloads pass the new root to bind. bind checks the two ids in order and either constructs the
 * object or throws with the resource name of the first missing id.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentSettingsCategoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView settingsCategorySummary;

  @NonNull
  public final RecyclerView settingsOptionsList;

  private FragmentSettingsCategoryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView settingsCategorySummary, @NonNull RecyclerView settingsOptionsList) {
    this.rootView = rootView;
    this.settingsCategorySummary = settingsCategorySummary;
    this.settingsOptionsList = settingsOptionsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If settingsCategorySummary is missing, the message names it even when settingsOptionsList is
   * also missing, because the summary is looked up first and the block is left at once.
   */
  @NonNull
  public static FragmentSettingsCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.settingsCategorySummary;
      TextView settingsCategorySummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsCategorySummary == null) {
        break missingId;
      }

      id = R.id.settingsOptionsList;
      RecyclerView settingsOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptionsList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; otherwise a ClassCastException is
      // thrown even though both lookups passed.
      return new FragmentSettingsCategoryBinding((NestedScrollView) rootView,
          settingsCategorySummary, settingsOptionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
