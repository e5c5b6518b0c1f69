/*
 * Binds the slider_preference_dialog layout: a LinearLayout root, a message TextView and a SeekBar
 * found by id. bind looks up message, then the seekbar, and throws naming the first id it cannot
 * find. sliderPreferenceLayout is not looked up but filled with the root, so getRoot and that
 * field return the same object.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class SliderPreferenceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Always the same instance as rootView, assigned in bind from the root cast rather than from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout sliderPreferenceLayout;

  @NonNull
  public final SeekBar sliderPreferenceSeekbar;

  private SliderPreferenceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull LinearLayout sliderPreferenceLayout, @NonNull SeekBar sliderPreferenceSeekbar) {
    this.rootView = rootView;
    this.message = message;
    this.sliderPreferenceLayout = sliderPreferenceLayout;
    this.sliderPreferenceSeekbar = sliderPreferenceSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below keeps the returned
    // view as the inflated root.
    View root = inflater.inflate(R.layout.slider_preference_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderPreferenceDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root view itself is the slider preference layout
      LinearLayout sliderPreferenceLayout = (LinearLayout) rootView;

      // The seekbar lookup comes after message, so when both are missing the error names
      // R.id.message.
      id = R.id.slider_preference_seekbar;
      SeekBar sliderPreferenceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sliderPreferenceSeekbar == null) {
        break missingId;
      }

      // A root of another type has already thrown ClassCastException at the earlier cast.
      return new SliderPreferenceDialogBinding((LinearLayout) rootView, message,
          sliderPreferenceLayout, sliderPreferenceSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
