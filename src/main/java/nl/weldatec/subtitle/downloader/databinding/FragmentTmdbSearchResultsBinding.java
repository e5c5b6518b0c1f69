/*
 * Inflates or wraps the fragment_tmdb_search_results layout, whose root is a LinearLayout, and
 * holds five of its children: a TextView, a FrameLayout, a plain View, a ProgressBar and a
 * RecyclerView. Each inflate overload inflates the root without attaching it through the inflater,
 * then calls bind. bind looks the five ids up in field order and either builds the holder or
 * throws with the resource name of the first missing id.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentTmdbSearchResultsBinding implements ViewBinding {
  /**
   * Unlike the other bindings shown, the root here is a LinearLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchResultsEmpty;

  @NonNull
  public final FrameLayout searchResultsNativeAdContainer;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id in the
   * layout.
   */
  @NonNull
  public final View searchResultsNativeAdDivider;

  @NonNull
  public final ProgressBar searchResultsProgress;

  @NonNull
  public final RecyclerView searchResultsRecycler;

  private FragmentTmdbSearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchResultsEmpty,
      @NonNull FrameLayout searchResultsNativeAdContainer,
      @NonNull View searchResultsNativeAdDivider, @NonNull ProgressBar searchResultsProgress,
      @NonNull RecyclerView searchResultsRecycler) {
    this.rootView = rootView;
    this.searchResultsEmpty = searchResultsEmpty;
    this.searchResultsNativeAdContainer = searchResultsNativeAdContainer;
    this.searchResultsNativeAdDivider = searchResultsNativeAdDivider;
    this.searchResultsProgress = searchResultsProgress;
    this.searchResultsRecycler = searchResultsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmdbSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmdbSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to give the root layout params. The actual attach, if requested, is the
    // addView call below, so the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_tmdb_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmdbSearchResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.searchResultsEmpty;
      TextView searchResultsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsEmpty == null) {
        break missingId;
      }

      id = R.id.searchResultsNativeAdContainer;
      FrameLayout searchResultsNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.searchResultsNativeAdDivider;
      View searchResultsNativeAdDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsNativeAdDivider == null) {
        break missingId;
      }

      id = R.id.searchResultsProgress;
      ProgressBar searchResultsProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsProgress == null) {
        break missingId;
      }

      id = R.id.searchResultsRecycler;
      RecyclerView searchResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecycler == null) {
        break missingId;
      }

      // The five lookups run from searchResultsEmpty to searchResultsRecycler. For example, with
      // only searchResultsProgress missing, the first three succeed, id ends at
      // R.id.searchResultsProgress and the recycler is never looked up. This constructor call also
      // needs a LinearLayout root for the cast.
      return new FragmentTmdbSearchResultsBinding((LinearLayout) rootView, searchResultsEmpty,
          searchResultsNativeAdContainer, searchResultsNativeAdDivider, searchResultsProgress,
          searchResultsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
