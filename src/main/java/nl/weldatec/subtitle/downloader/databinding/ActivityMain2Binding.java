/*
 * Binds the activity_main_2 layout to typed fields. The inflate method creates the view tree and
 * passes its root to bind, which looks up the drawer, the included pager content, the navigation
 * view and the download-location button by ID. The first failed lookup stops bind, which then
 * throws with that view's resource name. The included section gets its own
 * IncludeListViewpagerBinding, so its child views are reached through listViewpagerContent.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import nl.weldatec.subtitle.downloader.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final IncludeListViewpagerBinding listViewpagerContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MaterialButton setDownloadLocation;

  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull IncludeListViewpagerBinding listViewpagerContent, @NonNull NavigationView navView,
      @NonNull MaterialButton setDownloadLocation) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.listViewpagerContent = listViewpagerContent;
    this.navView = navView;
    this.setDownloadLocation = setDownloadLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout root itself rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is then done by
    // hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return, with id still holding the ID
    // that was not found. The two lines after the block run only in that case.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.listViewpagerContent;
      View listViewpagerContent = ViewBindings.findChildViewById(rootView, id);
      if (listViewpagerContent == null) {
        break missingId;
      }
      IncludeListViewpagerBinding binding_listViewpagerContent = IncludeListViewpagerBinding.bind(listViewpagerContent);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.setDownloadLocation;
      MaterialButton setDownloadLocation = ViewBindings.findChildViewById(rootView, id);
      if (setDownloadLocation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityMain2Binding((RelativeLayout) rootView, drawerLayout,
          binding_listViewpagerContent, navView, setDownloadLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
