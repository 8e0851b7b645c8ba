/*
 * Holds typed references to the two text views of the view_three_state_double_text_view layout,
 * whose root is a ConstraintLayout. inflate builds the layout and passes the root to bind, which
 * looks up tv_first and then tv_second. It returns a binding when both are found; otherwise it
 * throws, naming the first missing ID.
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

public final class ViewThreeStateDoubleTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecond;

  /**
   * Private, so instances come only from bind, after both text views have been found.
   */
  private ViewThreeStateDoubleTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeStateDoubleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeStateDoubleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_three_state_double_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeStateDoubleTextViewBinding bind(@NonNull View rootView) {
    // After a break, id is still the ID whose lookup failed, so the message names it.
    int id;
    missingId: {
      id = R.id.tv_first;
      // Searched among the root's descendants, never the root itself; null when absent.
      AppCompatTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewThreeStateDoubleTextViewBinding((ConstraintLayout) rootView, tvFirst,
          tvSecond);
    }
    // Example: if only tv_second is absent, id is R.id.tv_second here and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
