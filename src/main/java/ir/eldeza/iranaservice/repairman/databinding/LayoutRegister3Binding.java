/*
 * Binds a scrolling form with two three-state spinners, a title and a button, through the same
 * inflate and bind entry points as the other form bindings. bind checks four ids in order and
 * throws on the first one missing, so a built instance holds no null view.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateSpinner;

public final class LayoutRegister3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnEnterToSystem;

  @NonNull
  public final ThreeStateSpinner spnCity;

  @NonNull
  public final ThreeStateSpinner spnProvince;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind passes it the root and the four views only after each one was found.
   */
  private LayoutRegister3Binding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnEnterToSystem, @NonNull ThreeStateSpinner spnCity,
      @NonNull ThreeStateSpinner spnProvince, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterToSystem = btnEnterToSystem;
    this.spnCity = spnCity;
    this.spnProvince = spnProvince;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegister3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegister3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach. Attaching is done below
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_register_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegister3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A missing view breaks straight to the error path. For example, if spn_province is absent,
    // the button and city lookups succeed and id is left at R.id.spn_province.
    missingId: {
      id = R.id.btn_enter_to_system;
      MaterialButton btnEnterToSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterToSystem == null) {
        break missingId;
      }

      id = R.id.spn_city;
      ThreeStateSpinner spnCity = ViewBindings.findChildViewById(rootView, id);
      if (spnCity == null) {
        break missingId;
      }

      id = R.id.spn_province;
      ThreeStateSpinner spnProvince = ViewBindings.findChildViewById(rootView, id);
      if (spnProvince == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new LayoutRegister3Binding((ScrollView) rootView, btnEnterToSystem, spnCity,
          spnProvince, tvTitle);
    }
    // Turns the failing numeric id into its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
