/*
 * Binds the views of a second scrolling registration form: eight three-state text inputs, a
 * three-state container, a title and a next button. Callers get an instance from either inflate
 * overload, or from bind on a root they already have, and every path runs the same eleven lookups
 * in a fixed order. Construction succeeds only when every lookup returns a view, so each public
 * field is non-null for the life of the object.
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
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText;

public final class LayoutRegister2Binding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ThreeStateEditText edtEducationField;

  @NonNull
  public final ThreeStateEditText edtEducationGrade;

  @NonNull
  public final ThreeStateEditText edtWorkChangeReason;

  @NonNull
  public final ThreeStateEditText edtWorkCompanyName;

  @NonNull
  public final ThreeStateEditText edtWorkDurationOfEmployment;

  @NonNull
  public final ThreeStateEditText edtWorkGrade;

  @NonNull
  public final ThreeStateEditText edtWorkReceivedHistory;

  @NonNull
  public final ThreeStateEditText edtWorkTelephonePhone;

  @NonNull
  public final ThreeStateContainer tscSelfiePicture;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reachable only from bind, after all eleven child views were found; it performs no checks of
   * its own.
   */
  private LayoutRegister2Binding(@NonNull ScrollView rootView, @NonNull MaterialButton btnNext,
      @NonNull ThreeStateEditText edtEducationField,
      @NonNull ThreeStateEditText edtEducationGrade,
      @NonNull ThreeStateEditText edtWorkChangeReason,
      @NonNull ThreeStateEditText edtWorkCompanyName,
      @NonNull ThreeStateEditText edtWorkDurationOfEmployment,
      @NonNull ThreeStateEditText edtWorkGrade,
      @NonNull ThreeStateEditText edtWorkReceivedHistory,
      @NonNull ThreeStateEditText edtWorkTelephonePhone,
      @NonNull ThreeStateContainer tscSelfiePicture, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtEducationField = edtEducationField;
    this.edtEducationGrade = edtEducationGrade;
    this.edtWorkChangeReason = edtWorkChangeReason;
    this.edtWorkCompanyName = edtWorkCompanyName;
    this.edtWorkDurationOfEmployment = edtWorkDurationOfEmployment;
    this.edtWorkGrade = edtWorkGrade;
    this.edtWorkReceivedHistory = edtWorkReceivedHistory;
    this.edtWorkTelephonePhone = edtWorkTelephonePhone;
    this.tscSelfiePicture = tscSelfiePicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, and only
    // when asked for.
    View root = inflater.inflate(R.layout.layout_register_2, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as that root is a ScrollView containing all
   * the required ids.
   */
  @NonNull
  public static LayoutRegister2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Worked case: if tsc_selfie_picture is missing, the nine lookups before it succeed, and the
    // tenth breaks out of this block with id still set to that id. tv_title is then never
    // searched.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_education_field;
      ThreeStateEditText edtEducationField = ViewBindings.findChildViewById(rootView, id);
      if (edtEducationField == null) {
        break missingId;
      }

      id = R.id.edt_education_grade;
      ThreeStateEditText edtEducationGrade = ViewBindings.findChildViewById(rootView, id);
      if (edtEducationGrade == null) {
        break missingId;
      }

      id = R.id.edt_work_change_reason;
      ThreeStateEditText edtWorkChangeReason = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkChangeReason == null) {
        break missingId;
      }

      id = R.id.edt_work_company_name;
      ThreeStateEditText edtWorkCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkCompanyName == null) {
        break missingId;
      }

      id = R.id.edt_work_duration_of_employment;
      ThreeStateEditText edtWorkDurationOfEmployment = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkDurationOfEmployment == null) {
        break missingId;
      }

      id = R.id.edt_work_grade;
      ThreeStateEditText edtWorkGrade = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkGrade == null) {
        break missingId;
      }

      id = R.id.edt_work_received_history;
      ThreeStateEditText edtWorkReceivedHistory = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkReceivedHistory == null) {
        break missingId;
      }

      id = R.id.edt_work_telephone_phone;
      ThreeStateEditText edtWorkTelephonePhone = ViewBindings.findChildViewById(rootView, id);
      if (edtWorkTelephonePhone == null) {
        break missingId;
      }

      id = R.id.tsc_selfie_picture;
      ThreeStateContainer tscSelfiePicture = ViewBindings.findChildViewById(rootView, id);
      if (tscSelfiePicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ScrollView; any other root type throws ClassCastException even
      // after every lookup succeeded.
      return new LayoutRegister2Binding((ScrollView) rootView, btnNext, edtEducationField,
          edtEducationGrade, edtWorkChangeReason, edtWorkCompanyName, edtWorkDurationOfEmployment,
          edtWorkGrade, edtWorkReceivedHistory, edtWorkTelephonePhone, tscSelfiePicture, tvTitle);
    }
    // Resolves the last id attempted into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so once it is added, another missing view may show
    // up on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
