/*
 * Binds the alert_guide_disable_battery_optimization layout: a ConstraintLayout root holding a
 * GifImageView from the pl.droidsonroids.gif library and a title text. inflate creates the tree
 * and passes it to bind. bind requires both children and otherwise throws with the resource name
 * of the one it could not find.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

import pl.droidsonroids.gif.GifImageView;

public final class AlertGuideDisableBatteryOptimizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AlertGuideDisableBatteryOptimizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifImageView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertGuideDisableBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertGuideDisableBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, because the view is then added with addView.
    View root = inflater.inflate(R.layout.alert_guide_disable_battery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertGuideDisableBatteryOptimizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The gif view is checked first, so if both views are missing the error names gif_image_view
      // rather than tv_title.
      id = R.id.gif_image_view;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new AlertGuideDisableBatteryOptimizationBinding((ConstraintLayout) rootView,
          gifImageView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
