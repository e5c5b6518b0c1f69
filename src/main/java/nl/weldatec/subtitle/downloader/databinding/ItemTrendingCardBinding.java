/*
 * Provides typed access to a trending card whose root is a MaterialCardView holding a search
 * button, a type chip and text views for title and year. inflate builds the card from its layout
 * and passes it to bind, attaching to a parent only when asked. bind finds the four children by
 * id, stops at the first one that is absent and throws with its resource name. A binding is
 * created only when every child exists, so callers can use the fields without null checks.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import nl.weldatec.subtitle.downloader.R;

public final class ItemTrendingCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton trendingItemSearchBtn;

  @NonNull
  public final TextView trendingItemTitle;

  @NonNull
  public final Chip trendingItemTypeBadge;

  @NonNull
  public final TextView trendingItemYear;

  private ItemTrendingCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton trendingItemSearchBtn, @NonNull TextView trendingItemTitle,
      @NonNull Chip trendingItemTypeBadge, @NonNull TextView trendingItemYear) {
    this.rootView = rootView;
    this.trendingItemSearchBtn = trendingItemSearchBtn;
    this.trendingItemTitle = trendingItemTitle;
    this.trendingItemTypeBadge = trendingItemTypeBadge;
    this.trendingItemYear = trendingItemYear;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent, if any, supplies only layout params; the
    // addView below attaches on request and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_trending_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order button, title, chip, year; id always tracks the current one, so the
    // thrown message names the earliest absent child.
    missingId: {
      id = R.id.trendingItemSearchBtn;
      MaterialButton trendingItemSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (trendingItemSearchBtn == null) {
        break missingId;
      }

      id = R.id.trendingItemTitle;
      TextView trendingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendingItemTitle == null) {
        break missingId;
      }

      id = R.id.trendingItemTypeBadge;
      Chip trendingItemTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (trendingItemTypeBadge == null) {
        break missingId;
      }

      id = R.id.trendingItemYear;
      TextView trendingItemYear = ViewBindings.findChildViewById(rootView, id);
      if (trendingItemYear == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws a ClassCastException.
      return new ItemTrendingCardBinding((MaterialCardView) rootView, trendingItemSearchBtn,
          trendingItemTitle, trendingItemTypeBadge, trendingItemYear);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
