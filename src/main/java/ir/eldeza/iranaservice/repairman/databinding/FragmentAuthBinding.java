/*
 * Binds the fragment_auth layout, a FrameLayout root holding a send-code button, a phone field of
 * the app's ThreeStateEditText type, a vertical guideline, a back icon and two register texts.
 * inflate creates the tree and hands it to bind. bind finds each of the six by id in order and
 * returns a binding only when all exist; otherwise it throws naming the first missing id.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final ThreeStateEditText edtPhone;

  /**
   * A Guideline is only a layout anchor in ConstraintLayout, but it has an id, so it is still
   * bound and required like the visible views.
   */
  @NonNull
  public final Guideline guideline70Vertical;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView tvGoToRegister;

  @NonNull
  public final AppCompatTextView tvGoToRegisterTitle;

  /**
   * Only bind calls this, once every view has been found, so no field is null.
   */
  private FragmentAuthBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSendCode, @NonNull ThreeStateEditText edtPhone,
      @NonNull Guideline guideline70Vertical, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatTextView tvGoToRegister,
      @NonNull AppCompatTextView tvGoToRegisterTitle) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.edtPhone = edtPhone;
    this.guideline70Vertical = guideline70Vertical;
    this.imgBack = imgBack;
    this.tvGoToRegister = tvGoToRegister;
    this.tvGoToRegisterTitle = tvGoToRegisterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does the attaching, so the root is both added to
    // parent and returned through the binding.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send_code;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // edt_phone must be a ThreeStateEditText in the layout. findChildViewById is generic, so a
      // different class surfaces as a ClassCastException at this assignment.
      id = R.id.edt_phone;
      ThreeStateEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.guideline_70_vertical;
      Guideline guideline70Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline70Vertical == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_go_to_register;
      AppCompatTextView tvGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToRegister == null) {
        break missingId;
      }

      id = R.id.tv_go_to_register_title;
      AppCompatTextView tvGoToRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToRegisterTitle == null) {
        break missingId;
      }

      return new FragmentAuthBinding((FrameLayout) rootView, btnSendCode, edtPhone,
          guideline70Vertical, imgBack, tvGoToRegister, tvGoToRegisterTitle);
    }
    // For example, if tv_go_to_register were missing but every earlier view were present, id would
    // hold R.id.tv_go_to_register, and the message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
