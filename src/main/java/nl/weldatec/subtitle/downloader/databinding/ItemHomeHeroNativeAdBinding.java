/*
 * Binds the item_home_hero_native_ad layout, whose root is a NativeAdView from the Google Mobile
 * Ads library, to typed fields for its attribution, body, call-to-action button, headline and
 * media view. bind looks those five children up in order and throws a NullPointerException naming
 * the first missing id. The root is not looked up but cast, and it is exposed both through getRoot
 * and as homeHeroNativeAdView. inflate always goes through bind, so every returned instance has
 * all its fields set.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import nl.weldatec.subtitle.downloader.R;

public final class ItemHomeHeroNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Looked up the same way as the text views. If the layout declares something other than a
   * MediaView under this id, assigning the generic result of findChildViewById fails with a
   * ClassCastException.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * Same object as rootView. It is taken from the root by a cast instead of by id, so it has no
   * missing-id failure of its own.
   */
  @NonNull
  public final NativeAdView homeHeroNativeAdView;

  private ItemHomeHeroNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull MaterialButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull NativeAdView homeHeroNativeAdView) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.homeHeroNativeAdView = homeHeroNativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeroNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeroNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hero_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeroNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // The root is cast only after the five lookups. A root that is not a NativeAdView throws a
      // ClassCastException here, not the missing-view NullPointerException.
      NativeAdView homeHeroNativeAdView = (NativeAdView) rootView;

      return new ItemHomeHeroNativeAdBinding((NativeAdView) rootView, adAttribution, adBody,
          adCallToAction, adHeadline, adMedia, homeHeroNativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
