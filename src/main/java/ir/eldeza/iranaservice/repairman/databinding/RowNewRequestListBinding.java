/*
 * Binds the row_new_request__list layout, whose root is a LinearLayout, exposing a divider, a
 * details icon, an inner LinearLayout and three text views. Both inflate paths end in bind, which
 * looks up six children by id in a fixed order and assigns the root itself to
 * llRequestsListHeader. If a child is absent, bind throws a NullPointerException naming the first
 * missing one.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class RowNewRequestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgShowDetails;

  /**
   * A child found by id, distinct from llRequestsListHeader, which is the root itself.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * The same object as rootView, because bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout llRequestsListHeader;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvProvince;

  @NonNull
  public final AppCompatTextView tvReferralTime;

  private RowNewRequestListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgShowDetails, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llRequestsListHeader, @NonNull AppCompatTextView tvDeviceType,
      @NonNull AppCompatTextView tvProvince, @NonNull AppCompatTextView tvReferralTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgShowDetails = imgShowDetails;
    this.llParent = llParent;
    this.llRequestsListHeader = llRequestsListHeader;
    this.tvDeviceType = tvDeviceType;
    this.tvProvince = tvProvince;
    this.tvReferralTime = tvReferralTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the row root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.row_new_request__list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewRequestListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Lookups stop at the first absence, so with divider and tv_province both missing the message
    // names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_show_details;
      AppCompatImageView imgShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgShowDetails == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // The root is cast directly and id stays at the previous lookup's value, since no lookup
      // happens here; a non-LinearLayout root throws ClassCastException.
      LinearLayout llRequestsListHeader = (LinearLayout) rootView;

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_province;
      AppCompatTextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_referral_time;
      AppCompatTextView tvReferralTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTime == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeed; the root appears both as rootView and as
      // llRequestsListHeader.
      return new RowNewRequestListBinding((LinearLayout) rootView, divider, imgShowDetails, llParent,
          llRequestsListHeader, tvDeviceType, tvProvince, tvReferralTime);
    }
    // Resolves the last assigned id into a resource name; for example, a missing tv_referral_time
    // gives a message ending in id/tv_referral_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
