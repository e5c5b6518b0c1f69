/*
 * Gives typed access to the fragment_home_v2 layout inside a NestedScrollView: a ViewPager2, a
 * LinearLayout, two FrameLayouts, two ProgressBars and two RecyclerViews. inflate turns the layout
 * resource into a view tree and hands its root to bind, which can also wrap a tree inflated
 * elsewhere. bind searches for the eight children in a fixed order and keeps the id of the one
 * being searched. It then either builds the instance from all of them or throws a
 * NullPointerException naming the first child it failed to find. The constructor is private, so
 * inflate and bind are the only ways to obtain an instance.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentHomeV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final ViewPager2 heroBannerPager;

  @NonNull
  public final FrameLayout heroNativeAdContainer;

  @NonNull
  public final FrameLayout homeTrendingNativeAdContainer;

  @NonNull
  public final ProgressBar moviesProgress;

  @NonNull
  public final ProgressBar showsProgress;

  @NonNull
  public final RecyclerView trendingMoviesRecycler;

  @NonNull
  public final RecyclerView trendingShowsRecycler;

  /**
   * Takes already-resolved views in field order and does no checks itself, relying on bind to have
   * found each one.
   */
  private FragmentHomeV2Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bannerIndicatorContainer, @NonNull ViewPager2 heroBannerPager,
      @NonNull FrameLayout heroNativeAdContainer,
      @NonNull FrameLayout homeTrendingNativeAdContainer, @NonNull ProgressBar moviesProgress,
      @NonNull ProgressBar showsProgress, @NonNull RecyclerView trendingMoviesRecycler,
      @NonNull RecyclerView trendingShowsRecycler) {
    this.rootView = rootView;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.heroBannerPager = heroBannerPager;
    this.heroNativeAdContainer = heroNativeAdContainer;
    this.homeTrendingNativeAdContainer = homeTrendingNativeAdContainer;
    this.moviesProgress = moviesProgress;
    this.showsProgress = showsProgress;
    this.trendingMoviesRecycler = trendingMoviesRecycler;
    this.trendingShowsRecycler = trendingShowsRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // For example, if heroBannerPager is absent, id is R.id.heroBannerPager when the block is
      // left, so the exception text ends with that id's name in the package:type/entry form
      // returned by getResourceName.
      id = R.id.bannerIndicatorContainer;
      LinearLayout bannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.heroBannerPager;
      ViewPager2 heroBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerPager == null) {
        break missingId;
      }

      id = R.id.heroNativeAdContainer;
      FrameLayout heroNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.homeTrendingNativeAdContainer;
      FrameLayout homeTrendingNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTrendingNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.moviesProgress;
      ProgressBar moviesProgress = ViewBindings.findChildViewById(rootView, id);
      if (moviesProgress == null) {
        break missingId;
      }

      id = R.id.showsProgress;
      ProgressBar showsProgress = ViewBindings.findChildViewById(rootView, id);
      if (showsProgress == null) {
        break missingId;
      }

      id = R.id.trendingMoviesRecycler;
      RecyclerView trendingMoviesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trendingMoviesRecycler == null) {
        break missingId;
      }

      id = R.id.trendingShowsRecycler;
      RecyclerView trendingShowsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trendingShowsRecycler == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if rootView is not of that type,
      // even after all eight lookups have succeeded.
      return new FragmentHomeV2Binding((NestedScrollView) rootView, bannerIndicatorContainer,
          heroBannerPager, heroNativeAdContainer, homeTrendingNativeAdContainer, moviesProgress,
          showsProgress, trendingMoviesRecycler, trendingShowsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
