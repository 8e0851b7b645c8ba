/*
 * Holds typed references to the views of the row_request__grid layout: a card holding a details
 * button and six text views. Either inflate builds the layout and passes its root to bind, or bind
 * is called on a view that already exists. bind looks up each child by ID and returns a binding
 * only when every one was found; otherwise it throws, naming the first ID it could not find. The
 * binding only keeps references and sets no text or listeners.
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

public final class RowRequestGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnShowDetails;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final MaterialCardView llRequestsListHeader;

  @NonNull
  public final AppCompatTextView tvCustomer;

  @NonNull
  public final AppCompatTextView tvDeviceBug;

  @NonNull
  public final AppCompatTextView tvDeviceBugTitle;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvDeviceTypeTitle;

  @NonNull
  public final AppCompatTextView tvRepairmanTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private RowRequestGridBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnShowDetails, @NonNull MaterialCardView llRequestsListHeader,
      @NonNull AppCompatTextView tvCustomer, @NonNull AppCompatTextView tvDeviceBug,
      @NonNull AppCompatTextView tvDeviceBugTitle, @NonNull AppCompatTextView tvDeviceType,
      @NonNull AppCompatTextView tvDeviceTypeTitle, @NonNull AppCompatTextView tvRepairmanTitle) {
    this.rootView = rootView;
    this.btnShowDetails = btnShowDetails;
    this.llRequestsListHeader = llRequestsListHeader;
    this.tvCustomer = tvCustomer;
    this.tvDeviceBug = tvDeviceBug;
    this.tvDeviceBugTitle = tvDeviceBugTitle;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceTypeTitle = tvDeviceTypeTitle;
    this.tvRepairmanTitle = tvRepairmanTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRequestGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRequestGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // inflated root is returned rather than the parent; addView then attaches it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_request__grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRequestGridBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, so the return at its end runs only when
    // all of them succeed.
    missingId: {
      id = R.id.btn_show_details;
      MaterialButton btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }

      // Taken by casting the root, since findChildViewById searches below the root but not the
      // root itself; a root that is not a MaterialCardView throws ClassCastException.
      MaterialCardView llRequestsListHeader = (MaterialCardView) rootView;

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

      id = R.id.tv_device_bug_title;
      AppCompatTextView tvDeviceBugTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBugTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_device_type_title;
      AppCompatTextView tvDeviceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_repairman_title;
      AppCompatTextView tvRepairmanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairmanTitle == null) {
        break missingId;
      }

      return new RowRequestGridBinding((MaterialCardView) rootView, btnShowDetails,
          llRequestsListHeader, tvCustomer, tvDeviceBug, tvDeviceBugTitle, tvDeviceType,
          tvDeviceTypeTitle, tvRepairmanTitle);
    }
    // For example, if tv_customer is absent, id is still R.id.tv_customer here and getResourceName
    // turns it into its full resource name for the message. Lookups run in a fixed order, so only
    // the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
