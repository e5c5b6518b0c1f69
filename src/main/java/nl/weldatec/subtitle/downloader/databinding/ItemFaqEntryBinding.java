/*
 * Binds the item_faq_entry layout: a MaterialCardView containing a header LinearLayout, a
 * question, an answer and a chevron image. inflate builds the views and hands the root to bind.
 * bind looks up the four children in the order answer, chevron, header, question, and throws a
 * NullPointerException naming the first one that is missing. Only after every lookup succeeds does
 * it cast the root and call the private constructor, so every field of an instance is non-null.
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

import com.google.android.material.card.MaterialCardView;

import nl.weldatec.subtitle.downloader.R;

public final class ItemFaqEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final ImageView faqChevron;

  /**
   * Held separately from faqQuestion and faqChevron. This class sets no listeners or visibility on
   * any of them.
   */
  @NonNull
  public final LinearLayout faqHeader;

  @NonNull
  public final TextView faqQuestion;

  private ItemFaqEntryBinding(@NonNull MaterialCardView rootView, @NonNull TextView faqAnswer,
      @NonNull ImageView faqChevron, @NonNull LinearLayout faqHeader,
      @NonNull TextView faqQuestion) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqChevron = faqChevron;
    this.faqHeader = faqHeader;
    this.faqQuestion = faqQuestion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only for layout params. The root is added to it by addView when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemFaqEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faqAnswer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faqChevron;
      ImageView faqChevron = ViewBindings.findChildViewById(rootView, id);
      if (faqChevron == null) {
        break missingId;
      }

      id = R.id.faqHeader;
      LinearLayout faqHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqHeader == null) {
        break missingId;
      }

      id = R.id.faqQuestion;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      return new ItemFaqEntryBinding((MaterialCardView) rootView, faqAnswer, faqChevron, faqHeader,
          faqQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
