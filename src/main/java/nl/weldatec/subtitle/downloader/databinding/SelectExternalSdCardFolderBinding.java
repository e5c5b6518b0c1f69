/*
 * Inflates the select_external_sd_card_folder layout and binds a ScrollView root with a TextView
 * and a WebView below it. The two inflate overloads delegate to bind. bind resolves
 * explanationSdCardAccess first and webViewPager second, stopping at the first absent view and
 * throwing with its resource name. A binding is built only once both views are found.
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

public final class SelectExternalSdCardFolderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView explanationSdCardAccess;

  /**
   * The webViewPager id is also used by other layouts, so each binding resolves it only within its
   * own root.
   */
  @NonNull
  public final WebView webViewPager;

  private SelectExternalSdCardFolderBinding(@NonNull ScrollView rootView,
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
  public static SelectExternalSdCardFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectExternalSdCardFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned view is the root itself, with
    // layout params taken from parent.
    View root = inflater.inflate(R.layout.select_external_sd_card_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectExternalSdCardFolderBinding bind(@NonNull View rootView) {
    int id;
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

      return new SelectExternalSdCardFolderBinding((ScrollView) rootView, explanationSdCardAccess,
          webViewPager);
    }
    // For example, if only the WebView is missing, id was last set to R.id.webViewPager and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
