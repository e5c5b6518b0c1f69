/*
 * Binds a search-result row whose LinearLayout root holds a poster image and four text views for
 * actors, title, type and year. The inflate overloads inflate the row layout, attach it manually
 * when asked, then call bind. bind looks each child up by id in a set order and returns a binding
 * only when all five are present, otherwise throwing with the missing view's resource name.
 * References are final and set once by the private constructor.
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

import nl.weldatec.subtitle.downloader.R;

public final class ItemTmdbSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tmdbResultActors;

  @NonNull
  public final ImageView tmdbResultPoster;

  @NonNull
  public final TextView tmdbResultTitle;

  @NonNull
  public final TextView tmdbResultType;

  @NonNull
  public final TextView tmdbResultYear;

  private ItemTmdbSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tmdbResultActors, @NonNull ImageView tmdbResultPoster,
      @NonNull TextView tmdbResultTitle, @NonNull TextView tmdbResultType,
      @NonNull TextView tmdbResultYear) {
    this.rootView = rootView;
    this.tmdbResultActors = tmdbResultActors;
    this.tmdbResultPoster = tmdbResultPoster;
    this.tmdbResultTitle = tmdbResultTitle;
    this.tmdbResultType = tmdbResultType;
    this.tmdbResultYear = tmdbResultYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmdbSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a standalone row and must add it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmdbSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without attaching; addView
    // then attaches only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_tmdb_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmdbSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The label lets any failed lookup jump past the return to the error path, with id still set
    // to the failing child; if tmdbResultPoster is missing, the three lookups after it are
    // skipped.
    missingId: {
      id = R.id.tmdbResultActors;
      TextView tmdbResultActors = ViewBindings.findChildViewById(rootView, id);
      if (tmdbResultActors == null) {
        break missingId;
      }

      id = R.id.tmdbResultPoster;
      ImageView tmdbResultPoster = ViewBindings.findChildViewById(rootView, id);
      if (tmdbResultPoster == null) {
        break missingId;
      }

      id = R.id.tmdbResultTitle;
      TextView tmdbResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tmdbResultTitle == null) {
        break missingId;
      }

      id = R.id.tmdbResultType;
      TextView tmdbResultType = ViewBindings.findChildViewById(rootView, id);
      if (tmdbResultType == null) {
        break missingId;
      }

      id = R.id.tmdbResultYear;
      TextView tmdbResultYear = ViewBindings.findChildViewById(rootView, id);
      if (tmdbResultYear == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemTmdbSearchResultBinding((LinearLayout) rootView, tmdbResultActors,
          tmdbResultPoster, tmdbResultTitle, tmdbResultType, tmdbResultYear);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
