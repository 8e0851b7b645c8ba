/*
 * Wraps the view_multi_state_switch layout, whose root is a LinearLayout; it exposes only that
 * root and no child views, so bind just checks for null and casts.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.eldeza.iranaservice.repairman.R;

public final class ViewMultiStateSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMultiStateSwitchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiStateSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiStateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only and attaches by hand, so the returned root
    // is the layout's own view.
    View root = inflater.inflate(R.layout.view_multi_state_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiStateSwitchBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so this check is the only guard against a null root; a root
    // that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMultiStateSwitchBinding((LinearLayout) rootView);
  }
}
