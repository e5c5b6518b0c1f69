/*
 * Holds typed references to the views of the include_list_viewpager layout, so callers can reach
 * the toolbar, search header, bulk-action bar, view pager, bottom navigation and overlay
 * containers without repeated id lookups. Each inflate overload builds the layout and then hands
 * its root to bind. bind resolves every required child id in a fixed order and creates the
 * instance through the private constructor. Because only bind calls that constructor, every
 * instance has all its fields set. A layout that lacks any looked-up id fails inside bind with a
 * NullPointerException that names that id, and mainContent is not looked up at all but is the root
 * itself.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import nl.weldatec.subtitle.downloader.R;

public final class IncludeListViewpagerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * CoordinatorLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialButton bulkActionCustomSearch;

  @NonNull
  public final MaterialButton bulkActionDelete;

  @NonNull
  public final MaterialButton bulkActionFavorite;

  @NonNull
  public final MaterialButton bulkActionHome;

  @NonNull
  public final MaterialCardView bulkActionsBar;

  @NonNull
  public final ImageButton bulkActionsClose;

  @NonNull
  public final TextView bulkActionsTitle;

  @NonNull
  public final ImageButton clearSearchBtn;

  @NonNull
  public final FrameLayout fragmentOverlayContainer;

  @NonNull
  public final AutoCompleteTextView globalSearch;

  @NonNull
  public final LinearLayout globalSearchHeader;

  @NonNull
  public final ImageView globalSettingsIcon;

  @NonNull
  public final ImageButton hamburgerBtn;

  /**
   * Same object as rootView. bind assigns it from a cast of the root rather than from an id
   * lookup, so it exposes the root under a public name.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout tmdbSearchResultsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private IncludeListViewpagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull MaterialButton bulkActionCustomSearch, @NonNull MaterialButton bulkActionDelete,
      @NonNull MaterialButton bulkActionFavorite, @NonNull MaterialButton bulkActionHome,
      @NonNull MaterialCardView bulkActionsBar, @NonNull ImageButton bulkActionsClose,
      @NonNull TextView bulkActionsTitle, @NonNull ImageButton clearSearchBtn,
      @NonNull FrameLayout fragmentOverlayContainer, @NonNull AutoCompleteTextView globalSearch,
      @NonNull LinearLayout globalSearchHeader, @NonNull ImageView globalSettingsIcon,
      @NonNull ImageButton hamburgerBtn, @NonNull CoordinatorLayout mainContent,
      @NonNull FrameLayout tmdbSearchResultsContainer, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bulkActionCustomSearch = bulkActionCustomSearch;
    this.bulkActionDelete = bulkActionDelete;
    this.bulkActionFavorite = bulkActionFavorite;
    this.bulkActionHome = bulkActionHome;
    this.bulkActionsBar = bulkActionsBar;
    this.bulkActionsClose = bulkActionsClose;
    this.bulkActionsTitle = bulkActionsTitle;
    this.clearSearchBtn = clearSearchBtn;
    this.fragmentOverlayContainer = fragmentOverlayContainer;
    this.globalSearch = globalSearch;
    this.globalSearchHeader = globalSearchHeader;
    this.globalSettingsIcon = globalSettingsIcon;
    this.hamburgerBtn = hamburgerBtn;
    this.mainContent = mainContent;
    this.tmdbSearchResultsContainer = tmdbSearchResultsContainer;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Returns the layout root, which is the same object held in mainContent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static IncludeListViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so the root's layout params are generated from it, and
   * attachToRoot stays false. Attaching is done separately afterwards, and a true attachToParent
   * needs a non-null parent because addView is then called on it.
   */
  @NonNull
  public static IncludeListViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_list_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing the exception is thrown when the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. Before every lookup it stores the id being
   * tried in id, so the shared failure path knows which view was missing.
   */
  @NonNull
  public static IncludeListViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out of it, skipping the constructor and falling
    // through to the throw below. For example, if both bulkActionDelete and toolbar are absent,
    // bulkActionDelete is checked first, so its id is the one reported.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bulkActionCustomSearch;
      MaterialButton bulkActionCustomSearch = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionCustomSearch == null) {
        break missingId;
      }

      id = R.id.bulkActionDelete;
      MaterialButton bulkActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionDelete == null) {
        break missingId;
      }

      id = R.id.bulkActionFavorite;
      MaterialButton bulkActionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionFavorite == null) {
        break missingId;
      }

      id = R.id.bulkActionHome;
      MaterialButton bulkActionHome = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionHome == null) {
        break missingId;
      }

      id = R.id.bulkActionsBar;
      MaterialCardView bulkActionsBar = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionsBar == null) {
        break missingId;
      }

      id = R.id.bulkActionsClose;
      ImageButton bulkActionsClose = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionsClose == null) {
        break missingId;
      }

      id = R.id.bulkActionsTitle;
      TextView bulkActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionsTitle == null) {
        break missingId;
      }

      id = R.id.clearSearchBtn;
      ImageButton clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.fragmentOverlayContainer;
      FrameLayout fragmentOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOverlayContainer == null) {
        break missingId;
      }

      id = R.id.globalSearch;
      AutoCompleteTextView globalSearch = ViewBindings.findChildViewById(rootView, id);
      if (globalSearch == null) {
        break missingId;
      }

      id = R.id.globalSearchHeader;
      LinearLayout globalSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchHeader == null) {
        break missingId;
      }

      id = R.id.globalSettingsIcon;
      ImageView globalSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalSettingsIcon == null) {
        break missingId;
      }

      id = R.id.hamburgerBtn;
      ImageButton hamburgerBtn = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerBtn == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot trigger the missing-id path. id
      // still holds hamburgerBtn's id at this point.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tmdbSearchResultsContainer;
      FrameLayout tmdbSearchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tmdbSearchResultsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root is cast again here and
      // passed alongside mainContent, so both fields end up pointing at the same view.
      return new IncludeListViewpagerBinding((CoordinatorLayout) rootView, bottomNavigation,
          bulkActionCustomSearch, bulkActionDelete, bulkActionFavorite, bulkActionHome,
          bulkActionsBar, bulkActionsClose, bulkActionsTitle, clearSearchBtn,
          fragmentOverlayContainer, globalSearch, globalSearchHeader, globalSettingsIcon,
          hamburgerBtn, mainContent, tmdbSearchResultsContainer, toolbar, viewpager);
    }
    // Reached only after a break. id is the last value assigned, which is the id whose lookup
    // failed, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException, so callers see it the same way
    // as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
