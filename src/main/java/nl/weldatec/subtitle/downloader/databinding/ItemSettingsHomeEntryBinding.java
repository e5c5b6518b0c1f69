/*
 * Binds the item_settings_home_entry layout: a LinearLayout root with an icon, a title, a summary
 * and a divider. inflate creates the layout and passes its root to bind. bind looks up the
 * divider, icon, summary and title in that order, stopping at the first absent id and throwing a
 * NullPointerException with its resource name. When all four are present, the private constructor
 * stores them, so each field of an instance is non-null.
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

public final class ItemSettingsHomeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget class declared under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View homeItemDivider;

  @NonNull
  public final ImageView homeItemIcon;

  @NonNull
  public final TextView homeItemSummary;

  @NonNull
  public final TextView homeItemTitle;

  private ItemSettingsHomeEntryBinding(@NonNull LinearLayout rootView,
      @NonNull View homeItemDivider, @NonNull ImageView homeItemIcon,
      @NonNull TextView homeItemSummary, @NonNull TextView homeItemTitle) {
    this.rootView = rootView;
    this.homeItemDivider = homeItemDivider;
    this.homeItemIcon = homeItemIcon;
    this.homeItemSummary = homeItemSummary;
    this.homeItemTitle = homeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsHomeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and parent, when given, supplies layout
   * params. A true attachToParent then adds the root through addView, which requires parent to be
   * non-null.
   */
  @NonNull
  public static ItemSettingsHomeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_home_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsHomeEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeItemDivider;
      View homeItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeItemDivider == null) {
        break missingId;
      }

      id = R.id.homeItemIcon;
      ImageView homeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIcon == null) {
        break missingId;
      }

      id = R.id.homeItemSummary;
      TextView homeItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (homeItemSummary == null) {
        break missingId;
      }

      id = R.id.homeItemTitle;
      TextView homeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTitle == null) {
        break missingId;
      }

      return new ItemSettingsHomeEntryBinding((LinearLayout) rootView, homeItemDivider,
          homeItemIcon, homeItemSummary, homeItemTitle);
    }
    // Reached only by a break. id still holds the last id tried, which is the missing one, and
    // getResourceName converts it to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
