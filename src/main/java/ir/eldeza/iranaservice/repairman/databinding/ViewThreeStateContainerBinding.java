/*
 * Holds typed references to the views of the view_three_state_container layout. Its LinearLayout
 * root contains a ConstraintLayout with four barriers, start and end icons, a FrameLayout and two
 * text views. inflate builds the layout and passes the root to bind; bind can also wrap an
 * existing view. bind checks all ten child IDs in turn and returns a binding only when each one is
 * present; otherwise it throws, naming the first missing ID.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class ViewThreeStateContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierEnd1;

  @NonNull
  public final Barrier barrierEnd2;

  @NonNull
  public final Barrier barrierStart1;

  @NonNull
  public final Barrier barrierStart2;

  /**
   * ConstraintLayout found among the root's descendants; the barriers and icons are found the same
   * way, so nesting depth does not matter to bind.
   */
  @NonNull
  public final ConstraintLayout consBox;

  @NonNull
  public final AppCompatImageView imgEndIcon;

  @NonNull
  public final AppCompatImageView imgStartIcon;

  /**
   * FrameLayout found by ID like the other children; the binding exposes no views of its own
   * inside it.
   */
  @NonNull
  public final FrameLayout innerParent;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvStateText;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ViewThreeStateContainerBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierEnd1, @NonNull Barrier barrierEnd2, @NonNull Barrier barrierStart1,
      @NonNull Barrier barrierStart2, @NonNull ConstraintLayout consBox,
      @NonNull AppCompatImageView imgEndIcon, @NonNull AppCompatImageView imgStartIcon,
      @NonNull FrameLayout innerParent, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvStateText) {
    this.rootView = rootView;
    this.barrierEnd1 = barrierEnd1;
    this.barrierEnd2 = barrierEnd2;
    this.barrierStart1 = barrierStart1;
    this.barrierStart2 = barrierStart2;
    this.consBox = consBox;
    this.imgEndIcon = imgEndIcon;
    this.imgStartIcon = imgStartIcon;
    this.innerParent = innerParent;
    this.tvLabel = tvLabel;
    this.tvStateText = tvStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeStateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeStateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added to it below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.view_three_state_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeStateContainerBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID of the view that was not found.
    int id;
    // Any lookup that returns null breaks out of this block and skips the return; checks run in
    // the order the views are listed, barriers first.
    missingId: {
      id = R.id.barrier_end_1;
      // findChildViewById searches all descendants of the root but not the root itself, returning
      // the first match met or null.
      Barrier barrierEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd1 == null) {
        break missingId;
      }

      id = R.id.barrier_end_2;
      Barrier barrierEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd2 == null) {
        break missingId;
      }

      id = R.id.barrier_start_1;
      Barrier barrierStart1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart1 == null) {
        break missingId;
      }

      id = R.id.barrier_start_2;
      Barrier barrierStart2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart2 == null) {
        break missingId;
      }

      id = R.id.cons_box;
      ConstraintLayout consBox = ViewBindings.findChildViewById(rootView, id);
      if (consBox == null) {
        break missingId;
      }

      id = R.id.img_end_icon;
      AppCompatImageView imgEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndIcon == null) {
        break missingId;
      }

      id = R.id.img_start_icon;
      AppCompatImageView imgStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStartIcon == null) {
        break missingId;
      }

      id = R.id.inner_parent;
      FrameLayout innerParent = ViewBindings.findChildViewById(rootView, id);
      if (innerParent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_state_text;
      AppCompatTextView tvStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvStateText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // even though all ten children were found.
      return new ViewThreeStateContainerBinding((LinearLayout) rootView, barrierEnd1, barrierEnd2,
          barrierStart1, barrierStart2, consBox, imgEndIcon, imgStartIcon, innerParent, tvLabel,
          tvStateText);
    }
    // Example: with barrier_end_2 and tv_label both absent, the break after barrier_end_2 leaves
    // id at R.id.barrier_end_2, so only that name is reported; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
