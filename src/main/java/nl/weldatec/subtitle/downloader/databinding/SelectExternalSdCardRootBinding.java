/*
 * Binds the select_external_sd_card_root layout, giving typed access to its ScrollView root, an
 * explanatory TextView and a WebView. Every path through inflate reaches bind. bind checks the
 * children in field order and raises a NullPointerException naming the first id it cannot find, so
 * callers never see a partly filled binding.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class SelectExternalSdCardRootBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView explanationSdCardAccess;

  @NonNull
  public final WebView webViewPager;

  private SelectExternalSdCardRootBinding(@NonNull ScrollView rootView,
      @NonNull TextView explanationSdCardAccess, @NonNull WebView webViewPager) {
    this.rootView = rootView;
    this.explanationSdCardAccess = explanationSdCardAccess;
    this.webViewPager = webViewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectExternalSdCardRootBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectExternalSdCardRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_external_sd_card_root, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectExternalSdCardRootBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read after the block, which is how the error message
    // knows which view was missing.
    missingId: {
      id = R.id.explanationSdCardAccess;
      TextView explanationSdCardAccess = ViewBindings.findChildViewById(rootView, id);
      if (explanationSdCardAccess == null) {
        break missingId;
      }

      id = R.id.webViewPager;
      WebView webViewPager = ViewBindings.findChildViewById(rootView, id);
      if (webViewPager == null) {
        break missingId;
      }

      return new SelectExternalSdCardRootBinding((ScrollView) rootView, explanationSdCardAccess,
          webViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
