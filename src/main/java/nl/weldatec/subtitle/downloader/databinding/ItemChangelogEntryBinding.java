/*
 * Gives typed access to the badge and description text views of the item_changelog_entry layout,
 * whose root is a LinearLayout. The inflate overloads create the layout and pass its root to bind,
 * which looks up both children in order. If one is absent, bind fails with a NullPointerException
 * naming the first absent id. Otherwise it builds the instance through the private constructor, so
 * both fields are always non-null.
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

public final class ItemChangelogEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changelogEntryBadge;

  @NonNull
  public final TextView changelogEntryDescription;

  private ItemChangelogEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changelogEntryBadge, @NonNull TextView changelogEntryDescription) {
    this.rootView = rootView;
    this.changelogEntryBadge = changelogEntryBadge;
    this.changelogEntryDescription = changelogEntryDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangelogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, and parent only supplies layout params.
   * Attaching happens through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChangelogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_changelog_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangelogEntryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on the first null lookup leaves id holding that lookup's id,
    // which the error message below uses.
    missingId: {
      id = R.id.changelogEntryBadge;
      TextView changelogEntryBadge = ViewBindings.findChildViewById(rootView, id);
      if (changelogEntryBadge == null) {
        break missingId;
      }

      id = R.id.changelogEntryDescription;
      TextView changelogEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (changelogEntryDescription == null) {
        break missingId;
      }

      return new ItemChangelogEntryBinding((LinearLayout) rootView, changelogEntryBadge,
          changelogEntryDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
