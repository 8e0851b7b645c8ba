/*
 * Wraps the view_three_state_spinner layout, whose root is the spinner itself, so bind only checks
 * for null, casts, and stores that one view as both the root and the spinner field.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import ir.eldeza.iranaservice.repairman.R;

public final class ViewThreeStateSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppCompatSpinner rootView;

  /**
   * Same AppCompatSpinner instance as rootView, not a child of it.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  private ViewThreeStateSpinnerBinding(@NonNull AppCompatSpinner rootView,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public AppCompatSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeStateSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeStateSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the spinner is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_three_state_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeStateSpinnerBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; a root of any type other than
    // AppCompatSpinner throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatSpinner spinner = (AppCompatSpinner) rootView;
    return new ViewThreeStateSpinnerBinding(spinner, spinner);
  }
}
