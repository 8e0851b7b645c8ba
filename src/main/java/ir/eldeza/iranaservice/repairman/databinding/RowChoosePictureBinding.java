/*
 * Binds the row_choose_picture layout, exposing its image view and a view with id click_zone_view.
 * Both inflate paths end in bind, which requires both views and throws a NullPointerException
 * naming the first one missing.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class RowChoosePictureBinding implements ViewBinding {
  /**
   * The row's FrameLayout root; bind casts the given view to it, so a differently typed root fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickZoneView;

  @NonNull
  public final AppCompatImageView imgPicture;

  private RowChoosePictureBinding(@NonNull FrameLayout rootView, @NonNull View clickZoneView,
      @NonNull AppCompatImageView imgPicture) {
    this.rootView = rootView;
    this.clickZoneView = clickZoneView;
    this.imgPicture = imgPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the row root; parent only contributes layout params.
    View root = inflater.inflate(R.layout.row_choose_picture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChoosePictureBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names click_zone_view.
      id = R.id.click_zone_view;
      View clickZoneView = ViewBindings.findChildViewById(rootView, id);
      if (clickZoneView == null) {
        break missingId;
      }

      id = R.id.img_picture;
      AppCompatImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      // Both children were found, so the holder is complete.
      return new RowChoosePictureBinding((FrameLayout) rootView, clickZoneView, imgPicture);
    }
    // The id left by the failed lookup becomes a resource name ending, for example, in
    // id/img_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
