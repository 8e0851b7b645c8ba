/*
 * Binds the fragment_requests layout to typed fields: three MaterialCardViews, a search EditText,
 * two image views, a header LinearLayout and a RecyclerView. inflate builds the view tree and
 * passes it to bind, and bind also works on a tree the caller already holds. bind looks up each id
 * in turn and throws a NullPointerException naming the first one missing. Otherwise it constructs
 * the binding, so every field of an instance refers to a found view.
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

public final class FragmentRequestsBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * crdSearch, crdShowGrid and crdShowList are distinct MaterialCardViews, each matched by the
     * snake_case form of its name.
     */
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

    /**
     * The binding only exposes the RecyclerView; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvRequestsList;

    /**
     * Private and called only from bind, which has already checked every argument for null.
     */
    private FragmentRequestsBinding(@NonNull ConstraintLayout rootView,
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

    /**
     * Equivalent to inflate(inflater, null, false), giving a detached root with no parent for
     * layout params.
     */
    @NonNull
    public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflate call. Attaching, if requested, is done by addView, so
     * bind receives the layout's own root. A true attachToParent needs a non-null parent.
     */
    @NonNull
    public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequestsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks here to the code below with id still set to the missing view's
        // id. The return is reached only if all eight lookups succeed.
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

            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new FragmentRequestsBinding((ConstraintLayout) rootView, crdSearch, crdShowGrid,
                    crdShowList, edtSearch, imgShowGrid, imgShowList, llRequestsListHeader,
                    rvRequestsList);
        }
        // For example, a tree lacking rv_requests_list yields the message "Missing required view
        // with ID: ir.eldeza.iranaservice.repairman:id/rv_requests_list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
