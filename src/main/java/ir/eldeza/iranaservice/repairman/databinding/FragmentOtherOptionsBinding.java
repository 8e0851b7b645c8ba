/*
 * Turns the fragment_other_options layout, a FrameLayout root holding one RecyclerView with id
 * rv_items, into a typed handle. inflate builds the tree and hands the root to bind, which wraps
 * it only if rv_items is found and otherwise throws with that id's resource name.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class FragmentOtherOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled only by bind after its lookup, so it is non-null whenever a binding exists.
   */
  @NonNull
  public final RecyclerView rvItems;

  private FragmentOtherOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_options, parent, false);
    // Attaching here rather than inside inflate keeps root as the layout's own root, so bind
    // receives the FrameLayout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new FragmentOtherOptionsBinding((FrameLayout) rootView, rvItems);
    }
    // getResourceName turns the numeric id into a readable name, so the message ends with
    // id/rv_items rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
