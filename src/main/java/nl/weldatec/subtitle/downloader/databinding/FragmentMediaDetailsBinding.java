/*
 * Inflates or wraps the fragment_media_details layout and holds typed, non-null references to 26
 * of its child views plus the NestedScrollView root. Both inflate overloads end in bind, which
 * looks each view up by id in a fixed order. bind then either builds the object through the
 * private constructor or throws, naming the first id it could not find. Callers read the public
 * fields and getRoot, and every reference is final, so an instance never changes after
 * construction.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import nl.weldatec.subtitle.downloader.R;

/**
 * Each instance is tied to one inflated view tree because the final fields point into that tree,
 * so a new tree needs a new bind call rather than reuse of an old instance.
 */
public final class FragmentMediaDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is final and set once from bind's lookups. None can be null, because
   * bind throws before it constructs the object if any lookup fails.
   */
  @NonNull
  public final TextView detailsActors;

  @NonNull
  public final ImageButton detailsBackBtn;

  @NonNull
  public final MaterialButton detailsChangeLanguagesBtn;

  @NonNull
  public final ChipGroup detailsEpisodeFilters;

  @NonNull
  public final HorizontalScrollView detailsEpisodeFiltersScroll;

  @NonNull
  public final TextView detailsEpisodeLabel;

  @NonNull
  public final TextInputLayout detailsFileSelectorContainer;

  @NonNull
  public final MaterialAutoCompleteTextView detailsFileSelectorDropdown;

  @NonNull
  public final TextView detailsFileSelectorLabel;

  @NonNull
  public final LinearLayout detailsFiltersContainer;

  @NonNull
  public final ImageView detailsHeroImage;

  @NonNull
  public final ImageView detailsPosterImage;

  @NonNull
  public final TextView detailsSeasonLabel;

  @NonNull
  public final TabLayout detailsSeasonTabs;

  @NonNull
  public final FrameLayout detailsSubtitlesNativeAdContainer;

  /**
   * Typed as plain View, so any view class in the layout with this id passes the lookup. The typed
   * fields instead need the found view to match their class when the generic lookup result is
   * assigned.
   */
  @NonNull
  public final View detailsSubtitlesNativeAdDivider;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView detailsType;

  @NonNull
  public final TextView detailsYear;

  @NonNull
  public final LinearLayout subtitleEmptyContainer;

  @NonNull
  public final TextView subtitleResultsEmpty;

  @NonNull
  public final RecyclerView subtitleResultsRecycler;

  @NonNull
  public final ProgressBar subtitlesProgress;

  @NonNull
  public final ChipGroup subtitlesProviderStatusGroup;

  @NonNull
  public final HorizontalScrollView subtitlesProviderStatusScroll;

  @NonNull
  public final TextView subtitlesProviderSummary;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * It only stores references and does no lookups or checks of its own.
   */
  private FragmentMediaDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView detailsActors, @NonNull ImageButton detailsBackBtn,
      @NonNull MaterialButton detailsChangeLanguagesBtn, @NonNull ChipGroup detailsEpisodeFilters,
      @NonNull HorizontalScrollView detailsEpisodeFiltersScroll,
      @NonNull TextView detailsEpisodeLabel, @NonNull TextInputLayout detailsFileSelectorContainer,
      @NonNull MaterialAutoCompleteTextView detailsFileSelectorDropdown,
      @NonNull TextView detailsFileSelectorLabel, @NonNull LinearLayout detailsFiltersContainer,
      @NonNull ImageView detailsHeroImage, @NonNull ImageView detailsPosterImage,
      @NonNull TextView detailsSeasonLabel, @NonNull TabLayout detailsSeasonTabs,
      @NonNull FrameLayout detailsSubtitlesNativeAdContainer,
      @NonNull View detailsSubtitlesNativeAdDivider, @NonNull TextView detailsTitle,
      @NonNull TextView detailsType, @NonNull TextView detailsYear,
      @NonNull LinearLayout subtitleEmptyContainer, @NonNull TextView subtitleResultsEmpty,
      @NonNull RecyclerView subtitleResultsRecycler, @NonNull ProgressBar subtitlesProgress,
      @NonNull ChipGroup subtitlesProviderStatusGroup,
      @NonNull HorizontalScrollView subtitlesProviderStatusScroll,
      @NonNull TextView subtitlesProviderSummary) {
    this.rootView = rootView;
    this.detailsActors = detailsActors;
    this.detailsBackBtn = detailsBackBtn;
    this.detailsChangeLanguagesBtn = detailsChangeLanguagesBtn;
    this.detailsEpisodeFilters = detailsEpisodeFilters;
    this.detailsEpisodeFiltersScroll = detailsEpisodeFiltersScroll;
    this.detailsEpisodeLabel = detailsEpisodeLabel;
    this.detailsFileSelectorContainer = detailsFileSelectorContainer;
    this.detailsFileSelectorDropdown = detailsFileSelectorDropdown;
    this.detailsFileSelectorLabel = detailsFileSelectorLabel;
    this.detailsFiltersContainer = detailsFiltersContainer;
    this.detailsHeroImage = detailsHeroImage;
    this.detailsPosterImage = detailsPosterImage;
    this.detailsSeasonLabel = detailsSeasonLabel;
    this.detailsSeasonTabs = detailsSeasonTabs;
    this.detailsSubtitlesNativeAdContainer = detailsSubtitlesNativeAdContainer;
    this.detailsSubtitlesNativeAdDivider = detailsSubtitlesNativeAdDivider;
    this.detailsTitle = detailsTitle;
    this.detailsType = detailsType;
    this.detailsYear = detailsYear;
    this.subtitleEmptyContainer = subtitleEmptyContainer;
    this.subtitleResultsEmpty = subtitleResultsEmpty;
    this.subtitleResultsRecycler = subtitleResultsRecycler;
    this.subtitlesProgress = subtitlesProgress;
    this.subtitlesProviderStatusGroup = subtitlesProviderStatusGroup;
    this.subtitlesProviderStatusScroll = subtitlesProviderStatusScroll;
    this.subtitlesProviderSummary = subtitlesProviderSummary;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView type. The value is the same
   * view that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   * It is not added to any view, so callers must place getRoot themselves.
   */
  @NonNull
  public static FragmentMediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding whose root is the freshly inflated layout, never parent itself, whatever
   * attachToParent says.
   */
  @NonNull
  public static FragmentMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent's type while still returning the inflated root. With attach set to true, inflate
    // would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_media_details, parent, false);
    // Attaching is done by hand afterwards, appending root as parent's last child. This branch
    // dereferences parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. It runs 26 lookups, one per field,
   * in alphabetical order of field name. It stops at the first miss, so views after an absent one
   * are never looked up.
   */
  @NonNull
  public static FragmentMediaDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if detailsActors and detailsBackBtn are found but detailsChangeLanguagesBtn is
      // not, id is left at R.id.detailsChangeLanguagesBtn when the break runs, and that is the id
      // the exception reports.
      id = R.id.detailsActors;
      TextView detailsActors = ViewBindings.findChildViewById(rootView, id);
      if (detailsActors == null) {
        break missingId;
      }

      id = R.id.detailsBackBtn;
      ImageButton detailsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBackBtn == null) {
        break missingId;
      }

      id = R.id.detailsChangeLanguagesBtn;
      MaterialButton detailsChangeLanguagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsChangeLanguagesBtn == null) {
        break missingId;
      }

      id = R.id.detailsEpisodeFilters;
      ChipGroup detailsEpisodeFilters = ViewBindings.findChildViewById(rootView, id);
      if (detailsEpisodeFilters == null) {
        break missingId;
      }

      id = R.id.detailsEpisodeFiltersScroll;
      HorizontalScrollView detailsEpisodeFiltersScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailsEpisodeFiltersScroll == null) {
        break missingId;
      }

      id = R.id.detailsEpisodeLabel;
      TextView detailsEpisodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsEpisodeLabel == null) {
        break missingId;
      }

      id = R.id.detailsFileSelectorContainer;
      TextInputLayout detailsFileSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsFileSelectorContainer == null) {
        break missingId;
      }

      id = R.id.detailsFileSelectorDropdown;
      MaterialAutoCompleteTextView detailsFileSelectorDropdown = ViewBindings.findChildViewById(rootView, id);
      if (detailsFileSelectorDropdown == null) {
        break missingId;
      }

      id = R.id.detailsFileSelectorLabel;
      TextView detailsFileSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsFileSelectorLabel == null) {
        break missingId;
      }

      id = R.id.detailsFiltersContainer;
      LinearLayout detailsFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsFiltersContainer == null) {
        break missingId;
      }

      id = R.id.detailsHeroImage;
      ImageView detailsHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeroImage == null) {
        break missingId;
      }

      id = R.id.detailsPosterImage;
      ImageView detailsPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsPosterImage == null) {
        break missingId;
      }

      id = R.id.detailsSeasonLabel;
      TextView detailsSeasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeasonLabel == null) {
        break missingId;
      }

      id = R.id.detailsSeasonTabs;
      TabLayout detailsSeasonTabs = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeasonTabs == null) {
        break missingId;
      }

      id = R.id.detailsSubtitlesNativeAdContainer;
      FrameLayout detailsSubtitlesNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsSubtitlesNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.detailsSubtitlesNativeAdDivider;
      View detailsSubtitlesNativeAdDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsSubtitlesNativeAdDivider == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.detailsType;
      TextView detailsType = ViewBindings.findChildViewById(rootView, id);
      if (detailsType == null) {
        break missingId;
      }

      id = R.id.detailsYear;
      TextView detailsYear = ViewBindings.findChildViewById(rootView, id);
      if (detailsYear == null) {
        break missingId;
      }

      id = R.id.subtitleEmptyContainer;
      LinearLayout subtitleEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEmptyContainer == null) {
        break missingId;
      }

      id = R.id.subtitleResultsEmpty;
      TextView subtitleResultsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (subtitleResultsEmpty == null) {
        break missingId;
      }

      id = R.id.subtitleResultsRecycler;
      RecyclerView subtitleResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subtitleResultsRecycler == null) {
        break missingId;
      }

      id = R.id.subtitlesProgress;
      ProgressBar subtitlesProgress = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesProgress == null) {
        break missingId;
      }

      id = R.id.subtitlesProviderStatusGroup;
      ChipGroup subtitlesProviderStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesProviderStatusGroup == null) {
        break missingId;
      }

      id = R.id.subtitlesProviderStatusScroll;
      HorizontalScrollView subtitlesProviderStatusScroll = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesProviderStatusScroll == null) {
        break missingId;
      }

      id = R.id.subtitlesProviderSummary;
      TextView subtitlesProviderSummary = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesProviderSummary == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast assumes the layout's root is a
      // NestedScrollView; a different root class throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentMediaDetailsBinding((NestedScrollView) rootView, detailsActors,
          detailsBackBtn, detailsChangeLanguagesBtn, detailsEpisodeFilters,
          detailsEpisodeFiltersScroll, detailsEpisodeLabel, detailsFileSelectorContainer,
          detailsFileSelectorDropdown, detailsFileSelectorLabel, detailsFiltersContainer,
          detailsHeroImage, detailsPosterImage, detailsSeasonLabel, detailsSeasonTabs,
          detailsSubtitlesNativeAdContainer, detailsSubtitlesNativeAdDivider, detailsTitle,
          detailsType, detailsYear, subtitleEmptyContainer, subtitleResultsEmpty,
          subtitleResultsRecycler, subtitlesProgress, subtitlesProviderStatusGroup,
          subtitlesProviderStatusScroll, subtitlesProviderSummary);
    }
    // Runs only after a break, when id holds the missing view's id. getResourceName turns that
    // number into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
