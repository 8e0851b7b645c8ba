/*
 * Holds typed references to the views of the row_request__list layout: a LinearLayout row with a
 * divider, a details icon, an inner layout, three text views and a status indicator view. inflate
 * builds the layout and hands its root to bind; bind can also be called on an existing view. bind
 * checks each child by ID in a fixed order and either returns a complete binding or throws for the
 * first one missing.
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

public final class RowRequestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgShowDetails;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Refers to the same LinearLayout as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llRequestsListHeader;

  @NonNull
  public final AppCompatTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvDeviceBug;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final View viewStatusIndicator;

  /**
   * Private, so instances come only from bind, which has found every view first.
   */
  private RowRequestListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgShowDetails, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llRequestsListHeader, @NonNull AppCompatTextView tvCustomer,
      @NonNull AppCompatTextView tvDeviceBug, @NonNull AppCompatTextView tvDeviceType,
      @NonNull View viewStatusIndicator) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgShowDetails = imgShowDetails;
    this.llParent = llParent;
    this.llRequestsListHeader = llRequestsListHeader;
    this.tvCustomer = tvCustomer;
    this.tvDeviceBug = tvDeviceBug;
    this.tvDeviceType = tvDeviceType;
    this.viewStatusIndicator = viewStatusIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView below and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.row_request__list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRequestListBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup returned null, and that ID goes into the
    // exception message.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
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

      // The root is reused here rather than searched; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      LinearLayout llRequestsListHeader = (LinearLayout) rootView;

      id = R.id.tv_customer;
      AppCompatTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_device_bug;
      AppCompatTextView tvDeviceBug = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBug == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.view_status_indicator;
      View viewStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusIndicator == null) {
        break missingId;
      }

      return new RowRequestListBinding((LinearLayout) rootView, divider, imgShowDetails, llParent,
          llRequestsListHeader, tvCustomer, tvDeviceBug, tvDeviceType, viewStatusIndicator);
    }
    // Reached only through a break, so id is never left unset. Example: if divider and ll_parent
    // are both absent, only divider is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
