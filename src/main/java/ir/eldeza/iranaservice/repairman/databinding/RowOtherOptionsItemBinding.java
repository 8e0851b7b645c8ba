/*
 * Binds the row_other_options_item layout, whose root is a MaterialCardView, exposing an icon and
 * a text view. Both inflate methods end in bind, which finds the two children by id, reuses the
 * root for llRequestsListHeader, and throws a NullPointerException naming the first child not
 * found.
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

public final class RowOtherOptionsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  /**
   * The same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final MaterialCardView llRequestsListHeader;

  @NonNull
  public final AppCompatTextView tvShowDetails;

  private RowOtherOptionsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull MaterialCardView llRequestsListHeader,
      @NonNull AppCompatTextView tvShowDetails) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.llRequestsListHeader = llRequestsListHeader;
    this.tvShowDetails = tvShowDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOtherOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOtherOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the card itself is returned; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.row_other_options_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOtherOptionsItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Checked first, so with both children missing the message names img_icon.
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // No lookup and no change to id here; the cast throws ClassCastException if the root is not
      // a MaterialCardView.
      MaterialCardView llRequestsListHeader = (MaterialCardView) rootView;

      id = R.id.tv_show_details;
      AppCompatTextView tvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetails == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llRequestsListHeader.
      return new RowOtherOptionsItemBinding((MaterialCardView) rootView, imgIcon,
          llRequestsListHeader, tvShowDetails);
    }
    // For example, a missing tv_show_details leaves id at R.id.tv_show_details, and the message
    // ends in id/tv_show_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
