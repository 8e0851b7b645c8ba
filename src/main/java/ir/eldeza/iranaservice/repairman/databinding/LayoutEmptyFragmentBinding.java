/*
 * Binds a layout that exposes no child views, so the holder carries only its ConstraintLayout
 * root. inflate builds the tree from R.layout.layout_empty_fragment, and bind wraps whatever root
 * it is given.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.eldeza.iranaservice.repairman.R;

import java.util.Objects;

public final class LayoutEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutEmptyFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_fragment, parent, false);
    // Same attach rule as the other bindings: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is bind's only validation. A null root throws
    // NullPointerException with message rootView, and a root that is not a ConstraintLayout fails
    // at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutEmptyFragmentBinding((ConstraintLayout) rootView);
  }
}
