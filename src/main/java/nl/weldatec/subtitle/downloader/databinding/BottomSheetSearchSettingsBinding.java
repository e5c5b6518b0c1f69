/*
 * Maps the bottom_sheet_search_settings layout to typed fields. The inflate method builds the
 * sheet, and bind resolves seven child views by ID: a row and a text view each for download
 * location, language and providers, plus a button to open all settings. Lookups happen in a fixed
 * order, and the first one that returns null stops the rest, so the exception names only the
 * earliest missing view. On success the binding's root is the sheet's LinearLayout.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.weldatec.subtitle.downloader.R;

public final class BottomSheetSearchSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bsDownloadLocationRow;

  @NonNull
  public final TextView bsDownloadLocationText;

  @NonNull
  public final LinearLayout bsLanguageRow;

  @NonNull
  public final TextView bsLanguageText;

  @NonNull
  public final MaterialButton bsOpenAllSettings;

  @NonNull
  public final LinearLayout bsProvidersRow;

  @NonNull
  public final TextView bsProvidersText;

  /**
   * Parameters arrive in the same order that bind looks them up, which is alphabetical by ID. The
   * lookup sequence, this parameter list and the return call must stay aligned when views are
   * added.
   */
  private BottomSheetSearchSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDownloadLocationRow, @NonNull TextView bsDownloadLocationText,
      @NonNull LinearLayout bsLanguageRow, @NonNull TextView bsLanguageText,
      @NonNull MaterialButton bsOpenAllSettings, @NonNull LinearLayout bsProvidersRow,
      @NonNull TextView bsProvidersText) {
    this.rootView = rootView;
    this.bsDownloadLocationRow = bsDownloadLocationRow;
    this.bsDownloadLocationText = bsDownloadLocationText;
    this.bsLanguageRow = bsLanguageRow;
    this.bsLanguageText = bsLanguageText;
    this.bsOpenAllSettings = bsOpenAllSettings;
    this.bsProvidersRow = bsProvidersRow;
    this.bsProvidersText = bsProvidersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSearchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSearchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the sheet's own root for bind, while
    // parent only lends layout params. Attaching happens by hand afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_search_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSearchSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With seven lookups, the label lets any of them leave the block at once. For example, if
    // bsLanguageText is missing, id stays at R.id.bsLanguageText, and bsOpenAllSettings and both
    // provider views are never searched.
    missingId: {
      id = R.id.bsDownloadLocationRow;
      LinearLayout bsDownloadLocationRow = ViewBindings.findChildViewById(rootView, id);
      if (bsDownloadLocationRow == null) {
        break missingId;
      }

      id = R.id.bsDownloadLocationText;
      TextView bsDownloadLocationText = ViewBindings.findChildViewById(rootView, id);
      if (bsDownloadLocationText == null) {
        break missingId;
      }

      id = R.id.bsLanguageRow;
      LinearLayout bsLanguageRow = ViewBindings.findChildViewById(rootView, id);
      if (bsLanguageRow == null) {
        break missingId;
      }

      id = R.id.bsLanguageText;
      TextView bsLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (bsLanguageText == null) {
        break missingId;
      }

      id = R.id.bsOpenAllSettings;
      MaterialButton bsOpenAllSettings = ViewBindings.findChildViewById(rootView, id);
      if (bsOpenAllSettings == null) {
        break missingId;
      }

      id = R.id.bsProvidersRow;
      LinearLayout bsProvidersRow = ViewBindings.findChildViewById(rootView, id);
      if (bsProvidersRow == null) {
        break missingId;
      }

      id = R.id.bsProvidersText;
      TextView bsProvidersText = ViewBindings.findChildViewById(rootView, id);
      if (bsProvidersText == null) {
        break missingId;
      }

      // The cast assumes the sheet's root view is a LinearLayout.
      return new BottomSheetSearchSettingsBinding((LinearLayout) rootView, bsDownloadLocationRow,
          bsDownloadLocationText, bsLanguageRow, bsLanguageText, bsOpenAllSettings, bsProvidersRow,
          bsProvidersText);
    }
    // Reached only through a break, never after the successful return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
