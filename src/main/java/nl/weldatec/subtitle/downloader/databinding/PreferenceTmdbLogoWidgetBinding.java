/*
 * Binds the preference_tmdb_logo_widget layout: a FrameLayout root holding one required ImageView.
 * Inflation and direct binding share bind, which fails with a NullPointerException naming the id
 * when the image is not found below the root.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class PreferenceTmdbLogoWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tmdbLogoView;

  private PreferenceTmdbLogoWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tmdbLogoView) {
    this.rootView = rootView;
    this.tmdbLogoView = tmdbLogoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceTmdbLogoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceTmdbLogoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent while
    // the inflater returns the new root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.preference_tmdb_logo_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceTmdbLogoWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tmdbLogoView;
      // The lookup searches the root's descendants; a root that is not a ViewGroup yields null
      // here and so reaches the error path.
      ImageView tmdbLogoView = ViewBindings.findChildViewById(rootView, id);
      if (tmdbLogoView == null) {
        break missingId;
      }

      return new PreferenceTmdbLogoWidgetBinding((FrameLayout) rootView, tmdbLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
