/*
 * Turns the fragment_main layout into a typed handle for a BottomNavigationView, a MaterialButton
 * and a FragmentContainerView under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind checks the three ids in order and builds the binding only when all are
 * present; otherwise it throws, naming the first absent id.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MaterialButton btnStartChat;

  @NonNull
  public final FragmentContainerView mainChildFragmentContainerView;

  /**
   * All four arguments come from bind after its null checks, so none of the public fields is ever
   * null.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull MaterialButton btnStartChat,
      @NonNull FragmentContainerView mainChildFragmentContainerView) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnStartChat = btnStartChat;
    this.mainChildFragmentContainerView = mainChildFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if both bottom_nav and btn_start_chat are absent, id stays at
      // bottom_nav and only that name is reported.
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_start_chat;
      MaterialButton btnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChat == null) {
        break missingId;
      }

      id = R.id.main_child_fragment_container_view;
      FragmentContainerView mainChildFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mainChildFragmentContainerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it runs only after all three
      // lookups succeed.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNav, btnStartChat,
          mainChildFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
