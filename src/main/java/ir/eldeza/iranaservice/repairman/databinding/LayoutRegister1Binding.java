/*
 * Gives typed, non-null access to the views of a scrolling registration form: text inputs of a
 * custom three-state type, two radio buttons and a radio group, a separate error text, a
 * three-state spinner, a three-state container, a three-state date text, a title and a next
 * button. Both inflate overloads build the view hierarchy and pass its root to bind, which can
 * also be called directly on a root inflated elsewhere. bind searches for fifteen child ids in a
 * fixed order and either builds the binding from all of them or throws on the first one absent.
 * All references are final and set once, so the object mirrors the hierarchy and keeps no other
 * state.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateSpinner;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateTextView;

public final class LayoutRegister1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Callers read these public final fields directly; they are non-null only because bind checks
   * each lookup before the constructor runs.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ThreeStateEditText edtAddress;

  @NonNull
  public final ThreeStateEditText edtBirthPlace;

  @NonNull
  public final ThreeStateEditText edtFamily;

  @NonNull
  public final ThreeStateEditText edtMobile;

  @NonNull
  public final ThreeStateEditText edtName;

  @NonNull
  public final ThreeStateEditText edtNationalCode;

  @NonNull
  public final AppCompatRadioButton rdbMarryStateMarried;

  @NonNull
  public final AppCompatRadioButton rdbMarryStateSingle;

  @NonNull
  public final RadioGroup rdgMarryStatus;

  @NonNull
  public final ThreeStateSpinner spnMilitaryServiceState;

  @NonNull
  public final ThreeStateContainer tscNationalCardPicture;

  @NonNull
  public final ThreeStateTextView tvBirthdate;

  @NonNull
  public final AppCompatTextView tvMarryStatusError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores the sixteen references
   * without further checks.
   */
  private LayoutRegister1Binding(@NonNull ScrollView rootView, @NonNull MaterialButton btnNext,
      @NonNull ThreeStateEditText edtAddress, @NonNull ThreeStateEditText edtBirthPlace,
      @NonNull ThreeStateEditText edtFamily, @NonNull ThreeStateEditText edtMobile,
      @NonNull ThreeStateEditText edtName, @NonNull ThreeStateEditText edtNationalCode,
      @NonNull AppCompatRadioButton rdbMarryStateMarried,
      @NonNull AppCompatRadioButton rdbMarryStateSingle, @NonNull RadioGroup rdgMarryStatus,
      @NonNull ThreeStateSpinner spnMilitaryServiceState,
      @NonNull ThreeStateContainer tscNationalCardPicture, @NonNull ThreeStateTextView tvBirthdate,
      @NonNull AppCompatTextView tvMarryStatusError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtAddress = edtAddress;
    this.edtBirthPlace = edtBirthPlace;
    this.edtFamily = edtFamily;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtNationalCode = edtNationalCode;
    this.rdbMarryStateMarried = rdbMarryStateMarried;
    this.rdbMarryStateSingle = rdbMarryStateSingle;
    this.rdgMarryStatus = rdgMarryStatus;
    this.spnMilitaryServiceState = spnMilitaryServiceState;
    this.tscNationalCardPicture = tscNationalCardPicture;
    this.tvBirthdate = tvBirthdate;
    this.tvMarryStatusError = tvMarryStatusError;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ScrollView given to bind, typed as ScrollView rather than View through a covariant
   * override, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() to one.
   */
  @NonNull
  public static LayoutRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only builds the root's layout params;
    // adding the view is left to the check below.
    View root = inflater.inflate(R.layout.layout_register_1, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true, and it needs a non-null parent because
      // addView is called on it directly.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout without one of the required ids fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * The argument must contain every required id and must itself be a ScrollView, because the found
   * views are passed on and the root is cast below.
   */
  @NonNull
  public static LayoutRegister1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return and lands on the shared
    // error path. For example, if edt_mobile is absent, the four lookups before it succeed, id is
    // left as R.id.edt_mobile, and that id is the one reported.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_address;
      ThreeStateEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_birth_place;
      ThreeStateEditText edtBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthPlace == null) {
        break missingId;
      }

      id = R.id.edt_family;
      ThreeStateEditText edtFamily = ViewBindings.findChildViewById(rootView, id);
      if (edtFamily == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      ThreeStateEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edt_name;
      ThreeStateEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_national_code;
      ThreeStateEditText edtNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (edtNationalCode == null) {
        break missingId;
      }

      id = R.id.rdb_marry_state_married;
      AppCompatRadioButton rdbMarryStateMarried = ViewBindings.findChildViewById(rootView, id);
      if (rdbMarryStateMarried == null) {
        break missingId;
      }

      id = R.id.rdb_marry_state_single;
      AppCompatRadioButton rdbMarryStateSingle = ViewBindings.findChildViewById(rootView, id);
      if (rdbMarryStateSingle == null) {
        break missingId;
      }

      id = R.id.rdg_marry_status;
      RadioGroup rdgMarryStatus = ViewBindings.findChildViewById(rootView, id);
      if (rdgMarryStatus == null) {
        break missingId;
      }

      id = R.id.spn_military_service_state;
      ThreeStateSpinner spnMilitaryServiceState = ViewBindings.findChildViewById(rootView, id);
      if (spnMilitaryServiceState == null) {
        break missingId;
      }

      id = R.id.tsc_national_card_picture;
      ThreeStateContainer tscNationalCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (tscNationalCardPicture == null) {
        break missingId;
      }

      id = R.id.tv_birthdate;
      ThreeStateTextView tvBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdate == null) {
        break missingId;
      }

      id = R.id.tv_marry_status_error;
      AppCompatTextView tvMarryStatusError = ViewBindings.findChildViewById(rootView, id);
      if (tvMarryStatusError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all fifteen lookups succeeded; the cast throws ClassCastException
      // if the root is some other view type.
      return new LayoutRegister1Binding((ScrollView) rootView, btnNext, edtAddress, edtBirthPlace,
          edtFamily, edtMobile, edtName, edtNationalCode, rdbMarryStateMarried,
          rdbMarryStateSingle, rdgMarryStatus, spnMilitaryServiceState, tscNationalCardPicture,
          tvBirthdate, tvMarryStatusError, tvTitle);
    }
    // Converts the numeric id held in id into its full resource name, in package:type/entry form,
    // so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object. The message names only the
    // first missing id, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
