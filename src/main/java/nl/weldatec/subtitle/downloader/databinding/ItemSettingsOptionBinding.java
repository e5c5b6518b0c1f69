/*
 * Wraps one inflated settings-option row and keeps typed references to its root LinearLayout and
 * its six child views, so callers reach them without repeated lookups. Both inflate overloads end
 * in the three-argument form, which inflates the layout and hands the result to bind. bind
 * resolves every child id in turn and builds an instance only when all six are found; otherwise it
 * throws. Fields are final, so a binding never changes after construction.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import nl.weldatec.subtitle.downloader.R;

public final class ItemSettingsOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionChevron;

  @NonNull
  public final View optionDivider;

  @NonNull
  public final TextView optionSummary;

  @NonNull
  public final MaterialCheckBox optionSwitch;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionValue;

  private ItemSettingsOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionChevron,
      @NonNull View optionDivider, @NonNull TextView optionSummary,
      @NonNull MaterialCheckBox optionSwitch, @NonNull TextView optionTitle,
      @NonNull TextView optionValue) {
    this.rootView = rootView;
    this.optionChevron = optionChevron;
    this.optionDivider = optionDivider;
    this.optionSummary = optionSummary;
    this.optionSwitch = optionSwitch;
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached row with no parent layout params; the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params;
    // attaching happens in the addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_settings_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Children are checked in a fixed order and id always holds the one being checked, so a break
    // leaves the first missing id; if optionSummary and optionValue are both absent, the error
    // names optionSummary.
    missingId: {
      id = R.id.optionChevron;
      ImageView optionChevron = ViewBindings.findChildViewById(rootView, id);
      if (optionChevron == null) {
        break missingId;
      }

      id = R.id.optionDivider;
      View optionDivider = ViewBindings.findChildViewById(rootView, id);
      if (optionDivider == null) {
        break missingId;
      }

      id = R.id.optionSummary;
      TextView optionSummary = ViewBindings.findChildViewById(rootView, id);
      if (optionSummary == null) {
        break missingId;
      }

      id = R.id.optionSwitch;
      MaterialCheckBox optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.optionValue;
      TextView optionValue = ViewBindings.findChildViewById(rootView, id);
      if (optionValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemSettingsOptionBinding((LinearLayout) rootView, optionChevron, optionDivider,
          optionSummary, optionSwitch, optionTitle, optionValue);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
