/*
 * Binds a layout whose root is a ConstraintLayout holding a button, a card and an image view, and
 * gives typed access to those three views. The inflate overloads and bind all end in the same
 * three lookups, and an instance exists only when each of them found a view.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;

public final class LayoutRegisterSelfiePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChooseFile;

  @NonNull
  public final MaterialCardView crdPreview;

  @NonNull
  public final AppCompatImageView imgPreview;

  /**
   * Private constructor called only by bind; it stores the references without checking them.
   */
  private LayoutRegisterSelfiePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChooseFile, @NonNull MaterialCardView crdPreview,
      @NonNull AppCompatImageView imgPreview) {
    this.rootView = rootView;
    this.btnChooseFile = btnChooseFile;
    this.crdPreview = crdPreview;
    this.imgPreview = imgPreview;
  }

  /**
   * Returns the root typed as ConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterSelfiePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterSelfiePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view to it happens below, and that needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_register_selfie_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterSelfiePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // If img_preview is absent, the button and card lookups succeed and the jump leaves id at
    // R.id.img_preview for the error message.
    missingId: {
      id = R.id.btn_choose_file;
      MaterialButton btnChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFile == null) {
        break missingId;
      }

      id = R.id.crd_preview;
      MaterialCardView crdPreview = ViewBindings.findChildViewById(rootView, id);
      if (crdPreview == null) {
        break missingId;
      }

      id = R.id.img_preview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all three views were found.
      return new LayoutRegisterSelfiePictureBinding((ConstraintLayout) rootView, btnChooseFile,
          crdPreview, imgPreview);
    }
    // The message names only the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
