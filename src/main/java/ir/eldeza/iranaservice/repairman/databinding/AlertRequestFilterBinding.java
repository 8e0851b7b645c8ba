/*
 * Binds the alert_request_filter layout: a LinearLayout holding a set-filter button, a close icon,
 * a city spinner and a date-time text. The spinner and the text are the app's own
 * ThreeStateSpinner and ThreeStateTextView. A binding is made by inflate, which then calls bind;
 * bind resolves the four views by id in order and throws on the first one that is absent.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateSpinner;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateTextView;

public final class AlertRequestFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSetFilter;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Typed as the custom ThreeStateSpinner, so the layout must use that class for spn_city, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ThreeStateSpinner spnCity;

  @NonNull
  public final ThreeStateTextView tvDateTime;

  private AlertRequestFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSetFilter, @NonNull AppCompatImageView imgClose,
      @NonNull ThreeStateSpinner spnCity, @NonNull ThreeStateTextView tvDateTime) {
    this.rootView = rootView;
    this.btnSetFilter = btnSetFilter;
    this.imgClose = imgClose;
    this.spnCity = spnCity;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRequestFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout_width and
    // layout_height attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRequestFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_request_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRequestFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go btn_set_filter, img_close, spn_city, tv_date_time. If img_close and
      // tv_date_time were both missing, the exception would name img_close.
      id = R.id.btn_set_filter;
      MaterialButton btnSetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFilter == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.spn_city;
      ThreeStateSpinner spnCity = ViewBindings.findChildViewById(rootView, id);
      if (spnCity == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      ThreeStateTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      return new AlertRequestFilterBinding((LinearLayout) rootView, btnSetFilter, imgClose, spnCity,
          tvDateTime);
    }
    // Reached only after a break, when id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
