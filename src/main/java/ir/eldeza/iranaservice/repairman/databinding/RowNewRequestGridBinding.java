/*
 * Binds the row_new_request__grid layout, whose root is a MaterialCardView, exposing a details
 * button and three text views. Both inflate methods route into bind, which finds the four children
 * by id and reuses the root itself for llRequestsListHeader. If a child is absent, bind throws a
 * NullPointerException naming the first one missing.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;

public final class RowNewRequestGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnShowDetails;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it, so the
   * root carries this id.
   */
  @NonNull
  public final MaterialCardView llRequestsListHeader;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvProvince;

  @NonNull
  public final AppCompatTextView tvReferralTime;

  private RowNewRequestGridBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnShowDetails,
      @NonNull MaterialCardView llRequestsListHeader,
      @NonNull AppCompatTextView tvDeviceType,
      @NonNull AppCompatTextView tvProvince,
      @NonNull AppCompatTextView tvReferralTime) {
    this.rootView = rootView;
    this.btnShowDetails = btnShowDetails;
    this.llRequestsListHeader = llRequestsListHeader;
    this.tvDeviceType = tvDeviceType;
    this.tvProvince = tvProvince;
    this.tvReferralTime = tvReferralTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewRequestGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewRequestGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself; parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.row_new_request__grid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewRequestGridBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when several are absent.
      id = R.id.btn_show_details;
      MaterialButton btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }

      // The root is taken directly and id is not changed, because this step cannot fail; the cast
      // needs the root to be a MaterialCardView.
      MaterialCardView llRequestsListHeader = (MaterialCardView) rootView;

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

      // The root is passed twice, once as rootView and once as llRequestsListHeader.
      return new RowNewRequestGridBinding((MaterialCardView) rootView, btnShowDetails,
          llRequestsListHeader, tvDeviceType, tvProvince, tvReferralTime);
    }
    // For example, a layout lacking tv_province leaves id at R.id.tv_province, and the message
    // ends in id/tv_province.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
