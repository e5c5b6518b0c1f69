/*
 * Holds the views of the item_hero_banner layout: a FrameLayout root with one image and four text
 * views for rating, title, type and year. Both inflate overloads end in bind, which looks up each
 * child id in turn. The first id not found stops the lookups and is reported by name in a
 * NullPointerException. When all five are found, the root is cast to FrameLayout and the private
 * constructor stores the references, so none of the public fields is ever null.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class ItemHeroBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView heroBannerImage;

  /**
   * Rating, title, type and year are each a plain TextView. This class holds them but writes no
   * text into them.
   */
  @NonNull
  public final TextView heroBannerRating;

  @NonNull
  public final TextView heroBannerTitle;

  @NonNull
  public final TextView heroBannerType;

  @NonNull
  public final TextView heroBannerYear;

  private ItemHeroBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView heroBannerImage, @NonNull TextView heroBannerRating,
      @NonNull TextView heroBannerTitle, @NonNull TextView heroBannerType,
      @NonNull TextView heroBannerYear) {
    this.rootView = rootView;
    this.heroBannerImage = heroBannerImage;
    this.heroBannerRating = heroBannerRating;
    this.heroBannerTitle = heroBannerTitle;
    this.heroBannerType = heroBannerType;
    this.heroBannerYear = heroBannerYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is neither attached to a parent nor
   * given layout params from one.
   */
  @NonNull
  public static ItemHeroBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeroBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hero_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeroBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it names exactly the
    // view that failed. For example, if heroBannerTitle is absent, the image and rating checks
    // have already passed, and the title's resource name goes into the message.
    missingId: {
      id = R.id.heroBannerImage;
      ImageView heroBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerImage == null) {
        break missingId;
      }

      id = R.id.heroBannerRating;
      TextView heroBannerRating = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerRating == null) {
        break missingId;
      }

      id = R.id.heroBannerTitle;
      TextView heroBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerTitle == null) {
        break missingId;
      }

      id = R.id.heroBannerType;
      TextView heroBannerType = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerType == null) {
        break missingId;
      }

      id = R.id.heroBannerYear;
      TextView heroBannerYear = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerYear == null) {
        break missingId;
      }

      return new ItemHeroBannerBinding((FrameLayout) rootView, heroBannerImage, heroBannerRating,
          heroBannerTitle, heroBannerType, heroBannerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
