/*
 * Gives typed access to the views of the fragment_changelog layout: two TextViews and a
 * LinearLayout under a NestedScrollView root. Both inflate overloads build the layout and pass its
 * root to bind, which can also be called on a view tree built elsewhere. bind checks every
 * required child by id before the constructor runs, so an instance exists only when all three
 * views were found, and its fields are then never null.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentChangelogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView changelogEmpty;

  @NonNull
  public final TextView changelogSummary;

  @NonNull
  public final LinearLayout changelogVersionsContainer;

  private FragmentChangelogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView changelogEmpty, @NonNull TextView changelogSummary,
      @NonNull LinearLayout changelogVersionsContainer) {
    this.rootView = rootView;
    this.changelogEmpty = changelogEmpty;
    this.changelogSummary = changelogSummary;
    this.changelogVersionsContainer = changelogVersionsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangelogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can size the root with the parent's layout parameters,
    // while false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_changelog, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so true needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangelogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.changelogEmpty;
      TextView changelogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (changelogEmpty == null) {
        break missingId;
      }

      id = R.id.changelogSummary;
      TextView changelogSummary = ViewBindings.findChildViewById(rootView, id);
      if (changelogSummary == null) {
        break missingId;
      }

      id = R.id.changelogVersionsContainer;
      LinearLayout changelogVersionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (changelogVersionsContainer == null) {
        break missingId;
      }

      return new FragmentChangelogBinding((NestedScrollView) rootView, changelogEmpty,
          changelogSummary, changelogVersionsContainer);
    }
    // id still holds the last id tried, so if changelogEmpty is found but changelogSummary is not,
    // the message names changelogSummary and the container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
