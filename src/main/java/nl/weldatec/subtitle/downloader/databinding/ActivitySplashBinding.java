/*
 * Wraps the activity_splash layout: inflate creates it, and bind finds the one required child,
 * llStartPanel, either returning a binding rooted at the layout's LinearLayout or throwing if that
 * child is absent.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStartPanel;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStartPanel) {
    this.rootView = rootView;
    this.llStartPanel = llStartPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the layout root, not the parent, reaches bind.
    // A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llStartPanel;
      LinearLayout llStartPanel = ViewBindings.findChildViewById(rootView, id);
      if (llStartPanel == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, separate from the
      // llStartPanel child found above.
      return new ActivitySplashBinding((LinearLayout) rootView, llStartPanel);
    }
    // Reached only when llStartPanel was not found. getResourceName turns its int ID into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
