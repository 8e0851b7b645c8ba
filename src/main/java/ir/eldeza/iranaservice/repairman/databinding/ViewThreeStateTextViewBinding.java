/*
 * Wraps the view_three_state_text_view layout, whose root is a single AppCompatTextView, and
 * exposes it both as the root and as the tv field, so bind needs no child lookups.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ir.eldeza.iranaservice.repairman.R;

public final class ViewThreeStateTextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same AppCompatTextView object as rootView; the layout has no separate child to look up.
   */
  @NonNull
  public final AppCompatTextView tv;

  private ViewThreeStateTextViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeStateTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeStateTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the text view is attached by addView below when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.view_three_state_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeStateTextViewBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; any root that is not an AppCompatTextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tv = (AppCompatTextView) rootView;
    return new ViewThreeStateTextViewBinding(tv, tv);
  }
}
