/*
 * Holds typed references to a subtitle result row: a LinearLayout root with two chips, three image
 * views, a progress bar and two text views. Callers either inflate the row layout, optionally
 * attaching it to a parent, or bind an existing view. Either way, bind looks up all eight children
 * by id and constructs the binding only when every lookup succeeds. It throws a
 * NullPointerException naming the first id it could not find. Because the constructor is private
 * and reached only from bind, every public field is non-null once an instance exists.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import nl.weldatec.subtitle.downloader.R;

public final class ItemSubtitleResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subtitleActionIcon;

  @NonNull
  public final TextView subtitleActionText;

  @NonNull
  public final ProgressBar subtitleDownloadProgress;

  @NonNull
  public final ImageView subtitleDownloadedIcon;

  @NonNull
  public final Chip subtitleLanguage;

  @NonNull
  public final Chip subtitleProvider;

  @NonNull
  public final ImageView subtitleSyncIcon;

  @NonNull
  public final TextView subtitleTitle;

  private ItemSubtitleResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subtitleActionIcon, @NonNull TextView subtitleActionText,
      @NonNull ProgressBar subtitleDownloadProgress, @NonNull ImageView subtitleDownloadedIcon,
      @NonNull Chip subtitleLanguage, @NonNull Chip subtitleProvider,
      @NonNull ImageView subtitleSyncIcon, @NonNull TextView subtitleTitle) {
    this.rootView = rootView;
    this.subtitleActionIcon = subtitleActionIcon;
    this.subtitleActionText = subtitleActionText;
    this.subtitleDownloadProgress = subtitleDownloadProgress;
    this.subtitleDownloadedIcon = subtitleDownloadedIcon;
    this.subtitleLanguage = subtitleLanguage;
    this.subtitleProvider = subtitleProvider;
    this.subtitleSyncIcon = subtitleSyncIcon;
    this.subtitleTitle = subtitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubtitleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned row is detached and lacks parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubtitleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call, so the parent contributes only layout params;
    // the explicit addView performs the attach and needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_subtitle_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubtitleResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is overwritten before each lookup, so on a break it names the child that was missing;
    // with eight lookups in sequence, only the earliest missing child is reported even if several
    // are absent.
    missingId: {
      id = R.id.subtitleActionIcon;
      ImageView subtitleActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleActionIcon == null) {
        break missingId;
      }

      id = R.id.subtitleActionText;
      TextView subtitleActionText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleActionText == null) {
        break missingId;
      }

      id = R.id.subtitleDownloadProgress;
      ProgressBar subtitleDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDownloadProgress == null) {
        break missingId;
      }

      id = R.id.subtitleDownloadedIcon;
      ImageView subtitleDownloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDownloadedIcon == null) {
        break missingId;
      }

      id = R.id.subtitleLanguage;
      Chip subtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLanguage == null) {
        break missingId;
      }

      id = R.id.subtitleProvider;
      Chip subtitleProvider = ViewBindings.findChildViewById(rootView, id);
      if (subtitleProvider == null) {
        break missingId;
      }

      id = R.id.subtitleSyncIcon;
      ImageView subtitleSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSyncIcon == null) {
        break missingId;
      }

      id = R.id.subtitleTitle;
      TextView subtitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the inflated or supplied view has that root type;
      // a different root throws a ClassCastException.
      return new ItemSubtitleResultBinding((LinearLayout) rootView, subtitleActionIcon,
          subtitleActionText, subtitleDownloadProgress, subtitleDownloadedIcon, subtitleLanguage,
          subtitleProvider, subtitleSyncIcon, subtitleTitle);
    }
    // The numeric id is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
