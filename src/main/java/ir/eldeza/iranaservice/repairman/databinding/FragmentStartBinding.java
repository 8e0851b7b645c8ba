/*
 * Wraps the start-screen layout R.layout.fragment_start, whose top view is a ScrollView, with one
 * typed field per required child: two MaterialButtons, a Guideline, three image views and a text
 * view. inflate creates the tree, attaches it to a parent only on request and hands the root to
 * bind. bind checks seven IDs in order and either returns the holder or throws a
 * NullPointerException carrying the resource name of the first one absent.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;

public final class FragmentStartBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns it without a cast; bind performs the single cast when
   * building the holder.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  /**
   * The Guideline is looked up and required like any other view, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline70Vertical;

  @NonNull
  public final AppCompatImageView imgEllipsize1;

  @NonNull
  public final AppCompatImageView imgEllipsize2;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatTextView tvWelcome;

  private FragmentStartBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnRegister, @NonNull Guideline guideline70Vertical,
      @NonNull AppCompatImageView imgEllipsize1, @NonNull AppCompatImageView imgEllipsize2,
      @NonNull AppCompatImageView imgLogo, @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.guideline70Vertical = guideline70Vertical;
    this.imgEllipsize1 = imgEllipsize1;
    this.imgEllipsize2 = imgEllipsize2;
    this.imgLogo = imgLogo;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that place the root themselves; no parent means no layout
    // params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView itself rather than the
    // parent; a given parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside the inflater keeps the returned root correct. A null
      // parent with attachToParent true ends in a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks straight to the error path
    // below, with id set to the ID that failed.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.guideline_70_vertical;
      Guideline guideline70Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline70Vertical == null) {
        break missingId;
      }

      id = R.id.img_ellipsize_1;
      AppCompatImageView imgEllipsize1 = ViewBindings.findChildViewById(rootView, id);
      if (imgEllipsize1 == null) {
        break missingId;
      }

      id = R.id.img_ellipsize_2;
      AppCompatImageView imgEllipsize2 = ViewBindings.findChildViewById(rootView, id);
      if (imgEllipsize2 == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // All seven lookups have succeeded here, so every field of the new holder is non-null,
      // matching their NonNull annotations.
      return new FragmentStartBinding((ScrollView) rootView, btnLogin, btnRegister,
          guideline70Vertical, imgEllipsize1, imgEllipsize2, imgLogo, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
