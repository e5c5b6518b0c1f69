/*
 * Binds the item_changelog_version layout: a MaterialCardView root holding a version title and a
 * LinearLayout for that version's entries. inflate builds the view tree and delegates to bind,
 * which resolves the container and then the title. If either is missing, bind throws a
 * NullPointerException that names the first id not found. The private constructor is reached only
 * when both exist.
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

import com.google.android.material.card.MaterialCardView;

import nl.weldatec.subtitle.downloader.R;

public final class ItemChangelogVersionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Exposed as a plain LinearLayout. This class only finds it and adds no children to it.
   */
  @NonNull
  public final LinearLayout changelogEntriesContainer;

  @NonNull
  public final TextView changelogVersionTitle;

  private ItemChangelogVersionBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout changelogEntriesContainer,
      @NonNull TextView changelogVersionTitle) {
    this.rootView = rootView;
    this.changelogEntriesContainer = changelogEntriesContainer;
    this.changelogVersionTitle = changelogVersionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangelogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangelogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_changelog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to MaterialCardView only after both children are found. A root of another
   * type therefore fails with a ClassCastException at that point rather than during lookup.
   */
  @NonNull
  public static ItemChangelogVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changelogEntriesContainer;
      LinearLayout changelogEntriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (changelogEntriesContainer == null) {
        break missingId;
      }

      id = R.id.changelogVersionTitle;
      TextView changelogVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (changelogVersionTitle == null) {
        break missingId;
      }

      return new ItemChangelogVersionBinding((MaterialCardView) rootView,
          changelogEntriesContainer, changelogVersionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
