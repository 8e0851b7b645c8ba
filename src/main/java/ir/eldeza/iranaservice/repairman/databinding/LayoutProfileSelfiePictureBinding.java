/*
 * Holds typed references for the profile selfie picture layout: a preview card, an image and a
 * title under a LinearLayout root. inflate turns R.layout.layout_profile_selfie_picture into a
 * view tree and hands it to bind. bind checks crd_preview, img_preview and tv_title in that order
 * and returns the holder only when all three exist.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;

public final class LayoutProfileSelfiePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView crdPreview;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private LayoutProfileSelfiePictureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView crdPreview, @NonNull AppCompatImageView imgPreview,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.crdPreview = crdPreview;
    this.imgPreview = imgPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileSelfiePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileSelfiePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout itself, which bind needs; the parent
    // only supplies matching layout params.
    View root = inflater.inflate(R.layout.layout_profile_selfie_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileSelfiePictureBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id naming the view that failed, skipping the
    // remaining lookups.
    missingId: {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout, even after all
      // three lookups pass.
      return new LayoutProfileSelfiePictureBinding((LinearLayout) rootView, crdPreview, imgPreview,
          tvTitle);
    }
    // For example, a layout without img_preview leaves id at R.id.img_preview. The exception
    // message then ends with that resource name, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
