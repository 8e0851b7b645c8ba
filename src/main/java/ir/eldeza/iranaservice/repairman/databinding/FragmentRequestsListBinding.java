/*
 * Gives typed access to the views of the requests-list fragment layout. inflate builds the view
 * tree from R.layout.fragment_requests_list, adds it to a parent only on request, and passes the
 * root to bind. bind looks up eight required children by ID in a fixed order. It then either
 * builds a holder whose public final fields point at those views, or throws a NullPointerException
 * naming the first ID it could not find. The root must be a ConstraintLayout, because bind casts
 * it to that type and getRoot returns it as one.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;

public final class FragmentRequestsListBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the layout's top view already
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView crdSearch;

  @NonNull
  public final MaterialCardView crdShowGrid;

  @NonNull
  public final MaterialCardView crdShowList;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView imgShowGrid;

  @NonNull
  public final AppCompatImageView imgShowList;

  @NonNull
  public final LinearLayout llRequestsListHeader;

  @NonNull
  public final RecyclerView rvRequestsList;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRequestsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView crdSearch, @NonNull MaterialCardView crdShowGrid,
      @NonNull MaterialCardView crdShowList, @NonNull AppCompatEditText edtSearch,
      @NonNull AppCompatImageView imgShowGrid, @NonNull AppCompatImageView imgShowList,
      @NonNull LinearLayout llRequestsListHeader, @NonNull RecyclerView rvRequestsList) {
    this.rootView = rootView;
    this.crdSearch = crdSearch;
    this.crdShowGrid = crdShowGrid;
    this.crdShowList = crdShowList;
    this.edtSearch = edtSearch;
    this.imgShowGrid = imgShowGrid;
    this.imgShowList = imgShowList;
    this.llRequestsListHeader = llRequestsListHeader;
    this.rvRequestsList = rvRequestsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view is created detached and the caller must place
    // getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. The parent is passed only so the root gets matching
    // layout params, and the inflater then returns the layout's own top view rather than the
    // parent. That top view is what bind searches and casts. Attaching is done separately below,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_requests_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When any lookup yields null, the break
    // lands after the block with id holding exactly the view that was missing.
    missingId: {
      id = R.id.crd_search;
      MaterialCardView crdSearch = ViewBindings.findChildViewById(rootView, id);
      if (crdSearch == null) {
        break missingId;
      }

      id = R.id.crd_show_grid;
      MaterialCardView crdShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (crdShowGrid == null) {
        break missingId;
      }

      id = R.id.crd_show_list;
      MaterialCardView crdShowList = ViewBindings.findChildViewById(rootView, id);
      if (crdShowList == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_show_grid;
      AppCompatImageView imgShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgShowGrid == null) {
        break missingId;
      }

      id = R.id.img_show_list;
      AppCompatImageView imgShowList = ViewBindings.findChildViewById(rootView, id);
      if (imgShowList == null) {
        break missingId;
      }

      id = R.id.ll_requests_list_header;
      LinearLayout llRequestsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRequestsListHeader == null) {
        break missingId;
      }

      id = R.id.rv_requests_list;
      RecyclerView rvRequestsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRequestsList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentRequestsListBinding((ConstraintLayout) rootView, crdSearch, crdShowGrid,
          crdShowList, edtSearch, imgShowGrid, imgShowList, llRequestsListHeader, rvRequestsList);
    }
    // getResourceName gives the full resource name rather than the bare integer. If both
    // edt_search and img_show_grid were absent, the message names edt_search, the earlier of the
    // two in the checking order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
