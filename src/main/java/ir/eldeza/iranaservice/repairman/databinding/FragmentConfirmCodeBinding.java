/*
 * Binds the confirm-code layout, whose root is a FrameLayout, to five child views. inflate builds
 * the tree and hands it to bind, which checks the ids one after another. The first id without a
 * view ends the checks with an exception that names it. Only when all five are present is a
 * binding constructed, holding the root and the five views.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText;

public final class FragmentConfirmCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnResendCode;

  @NonNull
  public final ThreeStateEditText edtCode;

  @NonNull
  public final Guideline guideline70Vertical;

  @NonNull
  public final AppCompatImageView imgBack;

  private FragmentConfirmCodeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnResendCode,
      @NonNull ThreeStateEditText edtCode, @NonNull Guideline guideline70Vertical,
      @NonNull AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnResendCode = btnResendCode;
    this.edtCode = edtCode;
    this.guideline70Vertical = guideline70Vertical;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout itself comes back. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCodeBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, which the error path after the block reports.
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      MaterialButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.edt_code;
      ThreeStateEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      // A Guideline is a View as well, so it is required and looked up like the rest. Its absence
      // fails bind just as a missing button would.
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

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentConfirmCodeBinding((FrameLayout) rootView, btnLogin, btnResendCode,
          edtCode, guideline70Vertical, imgBack);
    }
    // Example: if btn_resend_code is missing, the block breaks with id still set to it, and the
    // exception reads "Missing required view with ID: " followed by its package:id/btn_resend_code
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
