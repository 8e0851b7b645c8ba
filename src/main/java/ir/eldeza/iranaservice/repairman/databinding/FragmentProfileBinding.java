/*
 * Turns the fragment_profile layout, rooted in a ScrollView, into a typed handle for a
 * MaterialButton, an AppCompatImageView, nineteen ThreeStateDoubleTextView views and two
 * ThreeStateContainer views. inflate builds the view tree and passes its root to bind. bind looks
 * up twenty-three ids in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first absent id. The public fields are final, so after binding
 * callers read them directly and the set of views never changes.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateDoubleTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnEditProfile;

  /**
   * The nineteen dtv fields share the ThreeStateDoubleTextView type from the app's custom_views
   * package. Each maps to the layout id of the same name in snake case, such as dtvBirthDate to
   * dtv_birth_date.
   */
  @NonNull
  public final ThreeStateDoubleTextView dtvAddress;

  @NonNull
  public final ThreeStateDoubleTextView dtvBirthDate;

  @NonNull
  public final ThreeStateDoubleTextView dtvBirthLocation;

  @NonNull
  public final ThreeStateDoubleTextView dtvCity;

  @NonNull
  public final ThreeStateDoubleTextView dtvEducationField;

  @NonNull
  public final ThreeStateDoubleTextView dtvEducationGrade;

  @NonNull
  public final ThreeStateDoubleTextView dtvFamily;

  @NonNull
  public final ThreeStateDoubleTextView dtvMarryState;

  @NonNull
  public final ThreeStateDoubleTextView dtvMilitaryServiceState;

  @NonNull
  public final ThreeStateDoubleTextView dtvName;

  @NonNull
  public final ThreeStateDoubleTextView dtvNationalCode;

  @NonNull
  public final ThreeStateDoubleTextView dtvPhone;

  @NonNull
  public final ThreeStateDoubleTextView dtvProvince;

  @NonNull
  public final ThreeStateDoubleTextView dtvWorkChangeReason;

  @NonNull
  public final ThreeStateDoubleTextView dtvWorkCompanyName;

  @NonNull
  public final ThreeStateDoubleTextView dtvWorkDurationOfEmployment;

  @NonNull
  public final ThreeStateDoubleTextView dtvWorkGrade;

  @NonNull
  public final ThreeStateDoubleTextView dtvWorkReceivedHistory;

  @NonNull
  public final ThreeStateDoubleTextView dtvWorkTelephonePhone;

  /**
   * bind assigns the lookup result to this type, so a view of another class under img_back fails
   * there with a ClassCastException rather than at a null check.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Both containers use ThreeStateContainer from custom_views and are looked up last, after
   * img_back.
   */
  @NonNull
  public final ThreeStateContainer tscNationalCardPicture;

  @NonNull
  public final ThreeStateContainer tscSelfiePicture;

  /**
   * Private and called only from bind, so the twenty-three views arrive already checked for null,
   * in the order of its lookups.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnEditProfile, @NonNull ThreeStateDoubleTextView dtvAddress,
      @NonNull ThreeStateDoubleTextView dtvBirthDate,
      @NonNull ThreeStateDoubleTextView dtvBirthLocation,
      @NonNull ThreeStateDoubleTextView dtvCity,
      @NonNull ThreeStateDoubleTextView dtvEducationField,
      @NonNull ThreeStateDoubleTextView dtvEducationGrade,
      @NonNull ThreeStateDoubleTextView dtvFamily, @NonNull ThreeStateDoubleTextView dtvMarryState,
      @NonNull ThreeStateDoubleTextView dtvMilitaryServiceState,
      @NonNull ThreeStateDoubleTextView dtvName, @NonNull ThreeStateDoubleTextView dtvNationalCode,
      @NonNull ThreeStateDoubleTextView dtvPhone, @NonNull ThreeStateDoubleTextView dtvProvince,
      @NonNull ThreeStateDoubleTextView dtvWorkChangeReason,
      @NonNull ThreeStateDoubleTextView dtvWorkCompanyName,
      @NonNull ThreeStateDoubleTextView dtvWorkDurationOfEmployment,
      @NonNull ThreeStateDoubleTextView dtvWorkGrade,
      @NonNull ThreeStateDoubleTextView dtvWorkReceivedHistory,
      @NonNull ThreeStateDoubleTextView dtvWorkTelephonePhone,
      @NonNull AppCompatImageView imgBack,
      @NonNull ThreeStateContainer tscNationalCardPicture,
      @NonNull ThreeStateContainer tscSelfiePicture) {
    // Plain assignments; the constructor adds no checks of its own and relies on bind having done
    // them.
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.dtvAddress = dtvAddress;
    this.dtvBirthDate = dtvBirthDate;
    this.dtvBirthLocation = dtvBirthLocation;
    this.dtvCity = dtvCity;
    this.dtvEducationField = dtvEducationField;
    this.dtvEducationGrade = dtvEducationGrade;
    this.dtvFamily = dtvFamily;
    this.dtvMarryState = dtvMarryState;
    this.dtvMilitaryServiceState = dtvMilitaryServiceState;
    this.dtvName = dtvName;
    this.dtvNationalCode = dtvNationalCode;
    this.dtvPhone = dtvPhone;
    this.dtvProvince = dtvProvince;
    this.dtvWorkChangeReason = dtvWorkChangeReason;
    this.dtvWorkCompanyName = dtvWorkCompanyName;
    this.dtvWorkDurationOfEmployment = dtvWorkDurationOfEmployment;
    this.dtvWorkGrade = dtvWorkGrade;
    this.dtvWorkReceivedHistory = dtvWorkReceivedHistory;
    this.dtvWorkTelephonePhone = dtvWorkTelephonePhone;
    this.imgBack = imgBack;
    this.tscNationalCardPicture = tscNationalCardPicture;
    this.tscSelfiePicture = tscSelfiePicture;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is a detached tree whose root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the ScrollView itself and not parent.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this line throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each bind call repeats all twenty-three lookups against the given tree; no results are
      // kept between calls.
      id = R.id.btn_edit_profile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      // Example: a layout that lacks dtv_address but holds btn_edit_profile passes the first
      // check, sets id here and breaks, so the error names dtv_address.
      id = R.id.dtv_address;
      ThreeStateDoubleTextView dtvAddress = ViewBindings.findChildViewById(rootView, id);
      if (dtvAddress == null) {
        break missingId;
      }

      id = R.id.dtv_birth_date;
      ThreeStateDoubleTextView dtvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (dtvBirthDate == null) {
        break missingId;
      }

      id = R.id.dtv_birth_location;
      ThreeStateDoubleTextView dtvBirthLocation = ViewBindings.findChildViewById(rootView, id);
      if (dtvBirthLocation == null) {
        break missingId;
      }

      id = R.id.dtv_city;
      ThreeStateDoubleTextView dtvCity = ViewBindings.findChildViewById(rootView, id);
      if (dtvCity == null) {
        break missingId;
      }

      id = R.id.dtv_education_field;
      ThreeStateDoubleTextView dtvEducationField = ViewBindings.findChildViewById(rootView, id);
      if (dtvEducationField == null) {
        break missingId;
      }

      id = R.id.dtv_education_grade;
      ThreeStateDoubleTextView dtvEducationGrade = ViewBindings.findChildViewById(rootView, id);
      if (dtvEducationGrade == null) {
        break missingId;
      }

      id = R.id.dtv_family;
      ThreeStateDoubleTextView dtvFamily = ViewBindings.findChildViewById(rootView, id);
      if (dtvFamily == null) {
        break missingId;
      }

      id = R.id.dtv_marry_state;
      ThreeStateDoubleTextView dtvMarryState = ViewBindings.findChildViewById(rootView, id);
      if (dtvMarryState == null) {
        break missingId;
      }

      id = R.id.dtv_military_service_state;
      ThreeStateDoubleTextView dtvMilitaryServiceState = ViewBindings.findChildViewById(rootView, id);
      if (dtvMilitaryServiceState == null) {
        break missingId;
      }

      // Lookups that succeeded before a failure are simply dropped; no partial binding is ever
      // returned.
      id = R.id.dtv_name;
      ThreeStateDoubleTextView dtvName = ViewBindings.findChildViewById(rootView, id);
      if (dtvName == null) {
        break missingId;
      }

      id = R.id.dtv_national_code;
      ThreeStateDoubleTextView dtvNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (dtvNationalCode == null) {
        break missingId;
      }

      id = R.id.dtv_phone;
      ThreeStateDoubleTextView dtvPhone = ViewBindings.findChildViewById(rootView, id);
      if (dtvPhone == null) {
        break missingId;
      }

      id = R.id.dtv_province;
      ThreeStateDoubleTextView dtvProvince = ViewBindings.findChildViewById(rootView, id);
      if (dtvProvince == null) {
        break missingId;
      }

      id = R.id.dtv_work_change_reason;
      ThreeStateDoubleTextView dtvWorkChangeReason = ViewBindings.findChildViewById(rootView, id);
      if (dtvWorkChangeReason == null) {
        break missingId;
      }

      id = R.id.dtv_work_company_name;
      ThreeStateDoubleTextView dtvWorkCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (dtvWorkCompanyName == null) {
        break missingId;
      }

      id = R.id.dtv_work_duration_of_employment;
      ThreeStateDoubleTextView dtvWorkDurationOfEmployment = ViewBindings.findChildViewById(rootView, id);
      if (dtvWorkDurationOfEmployment == null) {
        break missingId;
      }

      id = R.id.dtv_work_grade;
      ThreeStateDoubleTextView dtvWorkGrade = ViewBindings.findChildViewById(rootView, id);
      if (dtvWorkGrade == null) {
        break missingId;
      }

      id = R.id.dtv_work_received_history;
      ThreeStateDoubleTextView dtvWorkReceivedHistory = ViewBindings.findChildViewById(rootView, id);
      if (dtvWorkReceivedHistory == null) {
        break missingId;
      }

      id = R.id.dtv_work_telephone_phone;
      ThreeStateDoubleTextView dtvWorkTelephonePhone = ViewBindings.findChildViewById(rootView, id);
      if (dtvWorkTelephonePhone == null) {
        break missingId;
      }

      // Checked after all nineteen dtv lookups, so a layout missing both dtv_phone and img_back
      // reports only dtv_phone.
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tsc_national_card_picture;
      ThreeStateContainer tscNationalCardPicture = ViewBindings.findChildViewById(rootView, id);
      if (tscNationalCardPicture == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-three ids were found.
      id = R.id.tsc_selfie_picture;
      ThreeStateContainer tscSelfiePicture = ViewBindings.findChildViewById(rootView, id);
      if (tscSelfiePicture == null) {
        break missingId;
      }

      // The ScrollView cast needs the layout's root to be a ScrollView. Any other root class
      // throws ClassCastException here, even though every child was found.
      return new FragmentProfileBinding((ScrollView) rootView, btnEditProfile, dtvAddress,
          dtvBirthDate, dtvBirthLocation, dtvCity, dtvEducationField, dtvEducationGrade, dtvFamily,
          dtvMarryState, dtvMilitaryServiceState, dtvName, dtvNationalCode, dtvPhone, dtvProvince,
          dtvWorkChangeReason, dtvWorkCompanyName, dtvWorkDurationOfEmployment, dtvWorkGrade,
          dtvWorkReceivedHistory, dtvWorkTelephonePhone, imgBack, tscNationalCardPicture,
          tscSelfiePicture);
    }
    // Reached only through a break, so id holds a real view id. getResourceName maps it to its
    // full name, such as one ending in id/tsc_selfie_picture.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so bind either returns a
    // complete binding or fails. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
