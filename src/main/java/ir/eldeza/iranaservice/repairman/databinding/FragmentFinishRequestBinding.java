/*
 * Binds the finish-request layout, whose root is a ScrollView, to ten required views: a submit
 * button, four ThreeStateEditText fields, two radio buttons with their RadioGroup, and two text
 * views. inflate creates the tree from R.layout.fragment_finish_request and delegates to bind.
 * bind finds each view by id in a fixed order and stops at the first one that is absent, throwing
 * an exception with that id's resource name. The private constructor runs only when every lookup
 * has succeeded, so callers see either a complete binding or an exception.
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
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText;

/**
 * No public constructor exists, so each instance has passed every lookup in bind.
 */
public final class FragmentFinishRequestBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ThreeStateEditText edtCancelReason;

  @NonNull
  public final ThreeStateEditText edtEarningSum;

  @NonNull
  public final ThreeStateEditText edtToolsCost;

  @NonNull
  public final ThreeStateEditText edtToolsDetails;

  @NonNull
  public final AppCompatRadioButton rdbFinishStatusCanceled;

  @NonNull
  public final AppCompatRadioButton rdbFinishStatusFinished;

  @NonNull
  public final RadioGroup rdgFinishStatus;

  @NonNull
  public final AppCompatTextView tvFinishStatusError;

  @NonNull
  public final AppCompatTextView tvWelcome;

  private FragmentFinishRequestBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull ThreeStateEditText edtCancelReason,
      @NonNull ThreeStateEditText edtEarningSum, @NonNull ThreeStateEditText edtToolsCost,
      @NonNull ThreeStateEditText edtToolsDetails,
      @NonNull AppCompatRadioButton rdbFinishStatusCanceled,
      @NonNull AppCompatRadioButton rdbFinishStatusFinished, @NonNull RadioGroup rdgFinishStatus,
      @NonNull AppCompatTextView tvFinishStatusError, @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCancelReason = edtCancelReason;
    this.edtEarningSum = edtEarningSum;
    this.edtToolsCost = edtToolsCost;
    this.edtToolsDetails = edtToolsDetails;
    this.rdbFinishStatusCanceled = rdbFinishStatusCanceled;
    this.rdbFinishStatusFinished = rdbFinishStatusFinished;
    this.rdgFinishStatus = rdgFinishStatus;
    this.tvFinishStatusError = tvFinishStatusError;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the ScrollView itself. Attaching,
    // when requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_finish_request, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishRequestBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. After a break it identifies the view that was not found.
    int id;
    // The labeled block gives one exit for every failed lookup. Each null result breaks to the
    // shared error code after the block.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_cancel_reason;
      ThreeStateEditText edtCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (edtCancelReason == null) {
        break missingId;
      }

      id = R.id.edt_earning_sum;
      ThreeStateEditText edtEarningSum = ViewBindings.findChildViewById(rootView, id);
      if (edtEarningSum == null) {
        break missingId;
      }

      id = R.id.edt_tools_cost;
      ThreeStateEditText edtToolsCost = ViewBindings.findChildViewById(rootView, id);
      if (edtToolsCost == null) {
        break missingId;
      }

      id = R.id.edt_tools_details;
      ThreeStateEditText edtToolsDetails = ViewBindings.findChildViewById(rootView, id);
      if (edtToolsDetails == null) {
        break missingId;
      }

      // The radio buttons and their RadioGroup are looked up separately. The search covers every
      // level under the root, so children of the group are found as well.
      id = R.id.rdb_finish_status__canceled;
      AppCompatRadioButton rdbFinishStatusCanceled = ViewBindings.findChildViewById(rootView, id);
      if (rdbFinishStatusCanceled == null) {
        break missingId;
      }

      id = R.id.rdb_finish_status__finished;
      AppCompatRadioButton rdbFinishStatusFinished = ViewBindings.findChildViewById(rootView, id);
      if (rdbFinishStatusFinished == null) {
        break missingId;
      }

      // The group is checked after its two buttons, so if the buttons are missing, their ids are
      // reported first.
      id = R.id.rdg_finish_status;
      RadioGroup rdgFinishStatus = ViewBindings.findChildViewById(rootView, id);
      if (rdgFinishStatus == null) {
        break missingId;
      }

      // Example: with all earlier views present and this one absent, the break leaves id equal to
      // R.id.tv_finish_status_error, and that id's name appears in the exception.
      id = R.id.tv_finish_status_error;
      AppCompatTextView tvFinishStatusError = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishStatusError == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Runs only after all ten checks pass. The root is cast to ScrollView here, which throws
      // ClassCastException for any other root type.
      return new FragmentFinishRequestBinding((ScrollView) rootView, btnSubmit, edtCancelReason,
          edtEarningSum, edtToolsCost, edtToolsDetails, rdbFinishStatusCanceled,
          rdbFinishStatusFinished, rdgFinishStatus, tvFinishStatusError, tvWelcome);
    }
    // getResourceName gives the package:id/entry form of the failing id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
