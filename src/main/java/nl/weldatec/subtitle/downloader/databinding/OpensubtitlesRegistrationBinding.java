/*
 * Inflates the opensubtitles_registration layout and resolves its ScrollView root plus a TextView
 * and a WebView by id. Both inflate overloads route through bind, which looks the two children up
 * in order and throws if either is absent. A returned binding therefore always holds all three
 * views.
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

public final class OpensubtitlesRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView explanationOSRegistration;

  @NonNull
  public final WebView webViewPager;

  private OpensubtitlesRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull TextView explanationOSRegistration, @NonNull WebView webViewPager) {
    this.rootView = rootView;
    this.explanationOSRegistration = explanationOSRegistration;
    this.webViewPager = webViewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpensubtitlesRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpensubtitlesRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so the returned view is the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.opensubtitles_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpensubtitlesRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early with id still set to the lookup that failed, so the exception
    // names the first missing view; with both missing, it names explanationOSRegistration.
    missingId: {
      id = R.id.explanationOSRegistration;
      TextView explanationOSRegistration = ViewBindings.findChildViewById(rootView, id);
      if (explanationOSRegistration == null) {
        break missingId;
      }

      id = R.id.webViewPager;
      WebView webViewPager = ViewBindings.findChildViewById(rootView, id);
      if (webViewPager == null) {
        break missingId;
      }

      return new OpensubtitlesRegistrationBinding((ScrollView) rootView, explanationOSRegistration,
          webViewPager);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
