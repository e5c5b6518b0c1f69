/*
 * Binds a poster card: a MaterialCardView root with an image and text views for rating and title.
 * inflate creates the card from its layout, attaches it only when requested, then calls bind. bind
 * resolves the three children by id and throws, naming the first missing one, unless all are
 * present.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import nl.weldatec.subtitle.downloader.R;

public final class ItemTrendingPosterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView posterRating;

  @NonNull
  public final TextView posterTitle;

  private ItemTrendingPosterBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView posterImage, @NonNull TextView posterRating,
      @NonNull TextView posterTitle) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.posterRating = posterRating;
    this.posterTitle = posterTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent here only provides layout params;
    // attachToParent true with no parent throws at addView.
    View root = inflater.inflate(R.layout.item_trending_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingPosterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id first, so a break reports the earliest missing child; a missing
    // posterImage is reported even if the others are absent too.
    missingId: {
      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.posterRating;
      TextView posterRating = ViewBindings.findChildViewById(rootView, id);
      if (posterRating == null) {
        break missingId;
      }

      id = R.id.posterTitle;
      TextView posterTitle = ViewBindings.findChildViewById(rootView, id);
      if (posterTitle == null) {
        break missingId;
      }

      // Requires the root view to be a MaterialCardView.
      return new ItemTrendingPosterBinding((MaterialCardView) rootView, posterImage, posterRating,
          posterTitle);
    }
    // Names the missing view by resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
