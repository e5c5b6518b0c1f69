/*
 * Gives typed access to the fragment_faq layout: a LinearLayout and two TextViews inside a
 * NestedScrollView root. Both inflate overloads build the tree and pass it to bind, which resolves
 * the three children and wraps them with the root, or throws if any child is absent.
 */
package nl.weldatec.subtitle.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.weldatec.subtitle.downloader.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout faqEntriesContainer;

  @NonNull
  public final TextView faqSummary;

  @NonNull
  public final TextView faqTitle;

  private FragmentFaqBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout faqEntriesContainer, @NonNull TextView faqSummary,
      @NonNull TextView faqTitle) {
    this.rootView = rootView;
    this.faqEntriesContainer = faqEntriesContainer;
    this.faqSummary = faqSummary;
    this.faqTitle = faqTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attach, so the root gets no layout
    // parameters from a container and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order faqEntriesContainer, faqSummary, faqTitle, and when several are
      // missing only the first in this order is reported.
      id = R.id.faqEntriesContainer;
      LinearLayout faqEntriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqEntriesContainer == null) {
        break missingId;
      }

      id = R.id.faqSummary;
      TextView faqSummary = ViewBindings.findChildViewById(rootView, id);
      if (faqSummary == null) {
        break missingId;
      }

      id = R.id.faqTitle;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      // Casting to NestedScrollView requires that rootView is the layout's root, and passing a
      // view of any other type throws ClassCastException.
      return new FragmentFaqBinding((NestedScrollView) rootView, faqEntriesContainer, faqSummary,
          faqTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
