/*
 * Wraps the view_three_state_edit_text layout, whose root is itself the edit text, so the binding
 * needs no child lookups and exposes that root under a second name.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import ir.eldeza.iranaservice.repairman.R;

public final class ViewThreeStateEditTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  /**
   * The same AppCompatEditText object as rootView; changes through either field affect the one
   * view.
   */
  @NonNull
  public final AppCompatEditText edtText;

  private ViewThreeStateEditTextBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText edtText) {
    this.rootView = rootView;
    this.edtText = edtText;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeStateEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeStateEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the edit text itself is inflated and bound; when attachToParent is
    // true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.view_three_state_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeStateEditTextBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null check; a root that is not an AppCompatEditText
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatEditText edtText = (AppCompatEditText) rootView;
    return new ViewThreeStateEditTextBinding(edtText, edtText);
  }
}
