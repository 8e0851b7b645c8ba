/*
 * Binds a card layout with an image and three text views, and exposes the card itself as a
 * separate field. inflate and bind share one path: four child lookups in a fixed order, with the
 * card taken from the root rather than searched for. A missing child throws before construction,
 * so every field of a built instance is non-null.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;

public final class RowAnnoncementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgImage;

  /**
   * Refers to the same object as the private root, so changes made through it also affect what
   * getRoot() returns.
   */
  @NonNull
  public final MaterialCardView llRequestsListHeader;

  @NonNull
  public final AppCompatTextView tvShowDetails;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and called only by bind, once all four lookups have succeeded.
   */
  private RowAnnoncementBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgImage, @NonNull MaterialCardView llRequestsListHeader,
      @NonNull AppCompatTextView tvShowDetails, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgImage = imgImage;
    this.llRequestsListHeader = llRequestsListHeader;
    this.tvShowDetails = tvShowDetails;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAnnoncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAnnoncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params. Attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_annoncement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAnnoncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup jumps to the error path with id left at that view's id. For example, if
    // tv_text is absent, the image and show-details lookups succeed and R.id.tv_text is reported.
    missingId: {
      id = R.id.img_image;
      AppCompatImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      // The card header is the root view itself.
      MaterialCardView llRequestsListHeader = (MaterialCardView) rootView;

      // The card was taken without a lookup, so it can never trigger the missing-view error.
      id = R.id.tv_show_details;
      AppCompatTextView tvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetails == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as the header. A root that
      // is not a MaterialCardView would already have failed at the earlier cast.
      return new RowAnnoncementBinding((MaterialCardView) rootView, imgImage,
          llRequestsListHeader, tvShowDetails, tvText, tvTitle);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
