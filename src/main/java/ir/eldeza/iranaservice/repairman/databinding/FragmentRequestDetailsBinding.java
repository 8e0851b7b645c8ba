/*
 * Binds the fragment_request_details layout, whose root is a ConstraintLayout, to typed fields for
 * its buttons, back image, barriers, a picture container and many ThreeStateDoubleTextView rows.
 * inflate creates the tree and passes it to bind, and bind may also be called on an existing tree.
 * bind resolves each required id in turn and throws a NullPointerException naming the first id
 * that is absent. Otherwise it hands every view to the private constructor. The root is exposed
 * twice, through getRoot and through the parent field, and both refer to the same object.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateDoubleTextView;

public final class FragmentRequestDetailsBinding implements ViewBinding {
    /**
     * The layout's root as passed to bind. The public parent field refers to this same
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barriers are ConstraintLayout helper views whose position follows the views they reference.
     * Because they are Views, findChildViewById locates them like any other child.
     */
    @NonNull
    public final Barrier barrierBottom1;

    @NonNull
    public final Barrier barrierBottom2;

    /**
     * btnAccept, btnCheckoutRequest and btnFinishRequest are separate MaterialButtons. The binding
     * only exposes them; it sets no listeners or visibility on them.
     */
    @NonNull
    public final MaterialButton btnAccept;

    @NonNull
    public final MaterialButton btnCheckoutRequest;

    @NonNull
    public final MaterialButton btnFinishRequest;

    /**
     * From here through dtvToolsDetails, each field is a ThreeStateDoubleTextView from the app's
     * custom_views package. Each is bound by a dtv_ id whose snake_case name matches the field,
     * for example dtv_commission_50_percent for dtvCommission50Percent.
     */
    @NonNull
    public final ThreeStateDoubleTextView dtvAddress;

    @NonNull
    public final ThreeStateDoubleTextView dtvCancelReason;

    @NonNull
    public final ThreeStateDoubleTextView dtvCommission;

    @NonNull
    public final ThreeStateDoubleTextView dtvCommission50Percent;

    @NonNull
    public final ThreeStateDoubleTextView dtvCustomerName;

    @NonNull
    public final ThreeStateDoubleTextView dtvDescription;

    @NonNull
    public final ThreeStateDoubleTextView dtvDeviceBrand;

    @NonNull
    public final ThreeStateDoubleTextView dtvDeviceBug;

    @NonNull
    public final ThreeStateDoubleTextView dtvDeviceType;

    @NonNull
    public final ThreeStateDoubleTextView dtvEarningSum;

    @NonNull
    public final ThreeStateDoubleTextView dtvPhone;

    @NonNull
    public final ThreeStateDoubleTextView dtvPhone2;

    @NonNull
    public final ThreeStateDoubleTextView dtvProvince;

    @NonNull
    public final ThreeStateDoubleTextView dtvReferralTime;

    @NonNull
    public final ThreeStateDoubleTextView dtvRequestCode;

    @NonNull
    public final ThreeStateDoubleTextView dtvStatus;

    @NonNull
    public final ThreeStateDoubleTextView dtvToolsCost;

    @NonNull
    public final ThreeStateDoubleTextView dtvToolsDetails;

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * LinearLayout found under R.id.ll_accept_reject. Unlike parent, it is a child found by
     * lookup, not the root.
     */
    @NonNull
    public final LinearLayout llAcceptReject;

    /**
     * Not looked up by id: bind casts the root itself into this field, so parent == getRoot().
     * findChildViewById only searches below the root and would never return it.
     */
    @NonNull
    public final ConstraintLayout parent;

    /**
     * Typed as a plain View, so only View methods are available on it through the binding.
     */
    @NonNull
    public final View shadowAcceptReject;

    /**
     * ThreeStateContainer from the app's custom_views package, found under
     * R.id.tsc_factor_picture.
     */
    @NonNull
    public final ThreeStateContainer tscFactorPicture;

    /**
     * Private, so only bind creates instances. Each argument is stored in the field of the same
     * name, and rootView and parent receive the same object.
     */
    private FragmentRequestDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBottom1, @NonNull Barrier barrierBottom2,
            @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnCheckoutRequest,
            @NonNull MaterialButton btnFinishRequest, @NonNull ThreeStateDoubleTextView dtvAddress,
            @NonNull ThreeStateDoubleTextView dtvCancelReason,
            @NonNull ThreeStateDoubleTextView dtvCommission,
            @NonNull ThreeStateDoubleTextView dtvCommission50Percent,
            @NonNull ThreeStateDoubleTextView dtvCustomerName,
            @NonNull ThreeStateDoubleTextView dtvDescription,
            @NonNull ThreeStateDoubleTextView dtvDeviceBrand,
            @NonNull ThreeStateDoubleTextView dtvDeviceBug,
            @NonNull ThreeStateDoubleTextView dtvDeviceType,
            @NonNull ThreeStateDoubleTextView dtvEarningSum, @NonNull ThreeStateDoubleTextView dtvPhone,
            @NonNull ThreeStateDoubleTextView dtvPhone2, @NonNull ThreeStateDoubleTextView dtvProvince,
            @NonNull ThreeStateDoubleTextView dtvReferralTime,
            @NonNull ThreeStateDoubleTextView dtvRequestCode,
            @NonNull ThreeStateDoubleTextView dtvStatus,
            @NonNull ThreeStateDoubleTextView dtvToolsCost,
            @NonNull ThreeStateDoubleTextView dtvToolsDetails,
            @NonNull AppCompatImageView imgBack, @NonNull LinearLayout llAcceptReject,
            @NonNull ConstraintLayout parent, @NonNull View shadowAcceptReject,
            @NonNull ThreeStateContainer tscFactorPicture) {
        this.rootView = rootView;
        this.barrierBottom1 = barrierBottom1;
        this.barrierBottom2 = barrierBottom2;
        this.btnAccept = btnAccept;
        this.btnCheckoutRequest = btnCheckoutRequest;
        this.btnFinishRequest = btnFinishRequest;
        this.dtvAddress = dtvAddress;
        this.dtvCancelReason = dtvCancelReason;
        this.dtvCommission = dtvCommission;
        this.dtvCommission50Percent = dtvCommission50Percent;
        this.dtvCustomerName = dtvCustomerName;
        this.dtvDescription = dtvDescription;
        this.dtvDeviceBrand = dtvDeviceBrand;
        this.dtvDeviceBug = dtvDeviceBug;
        this.dtvDeviceType = dtvDeviceType;
        this.dtvEarningSum = dtvEarningSum;
        this.dtvPhone = dtvPhone;
        this.dtvPhone2 = dtvPhone2;
        this.dtvProvince = dtvProvince;
        this.dtvReferralTime = dtvReferralTime;
        this.dtvRequestCode = dtvRequestCode;
        this.dtvStatus = dtvStatus;
        this.dtvToolsCost = dtvToolsCost;
        this.dtvToolsDetails = dtvToolsDetails;
        this.imgBack = imgBack;
        this.llAcceptReject = llAcceptReject;
        this.parent = parent;
        this.shadowAcceptReject = shadowAcceptReject;
        this.tscFactorPicture = tscFactorPicture;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout params from the layout
     * are not resolved against any parent.
     */
    @NonNull
    public static FragmentRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout params and adds the view by hand when asked,
     * so bind always sees the layout's root. attachToParent true with a null parent fails at
     * parent.addView.
     */
    @NonNull
    public static FragmentRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_request_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequestDetailsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a failed lookup it names the view that
        // was absent.
        int id;
        // A labeled block: every null check breaks to the exception below, and the return at its
        // end runs only when all lookups succeed. Only the first missing id in this order is
        // reported, even if later ones are missing too.
        missingId: {
            id = R.id.barrier_bottom_1;
            // findChildViewById searches the root's descendants and returns null when none has
            // this id. The result is assigned to the declared type, so a view with this id that is
            // not a Barrier causes a ClassCastException here rather than a null.
            Barrier barrierBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom1 == null) {
                break missingId;
            }

            id = R.id.barrier_bottom_2;
            Barrier barrierBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom2 == null) {
                break missingId;
            }

            id = R.id.btn_accept;
            MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_checkout_request;
            MaterialButton btnCheckoutRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckoutRequest == null) {
                break missingId;
            }

            id = R.id.btn_finish_request;
            MaterialButton btnFinishRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnFinishRequest == null) {
                break missingId;
            }

            id = R.id.dtv_address;
            ThreeStateDoubleTextView dtvAddress = ViewBindings.findChildViewById(rootView, id);
            if (dtvAddress == null) {
                break missingId;
            }

            id = R.id.dtv_cancel_reason;
            ThreeStateDoubleTextView dtvCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (dtvCancelReason == null) {
                break missingId;
            }

            id = R.id.dtv_commission;
            ThreeStateDoubleTextView dtvCommission = ViewBindings.findChildViewById(rootView, id);
            if (dtvCommission == null) {
                break missingId;
            }

            id = R.id.dtv_commission_50_percent;
            ThreeStateDoubleTextView dtvCommission50Percent = ViewBindings.findChildViewById(rootView, id);
            if (dtvCommission50Percent == null) {
                break missingId;
            }

            id = R.id.dtv_customer_name;
            ThreeStateDoubleTextView dtvCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (dtvCustomerName == null) {
                break missingId;
            }

            id = R.id.dtv_description;
            ThreeStateDoubleTextView dtvDescription = ViewBindings.findChildViewById(rootView, id);
            if (dtvDescription == null) {
                break missingId;
            }

            id = R.id.dtv_device_brand;
            ThreeStateDoubleTextView dtvDeviceBrand = ViewBindings.findChildViewById(rootView, id);
            if (dtvDeviceBrand == null) {
                break missingId;
            }

            id = R.id.dtv_device_bug;
            ThreeStateDoubleTextView dtvDeviceBug = ViewBindings.findChildViewById(rootView, id);
            if (dtvDeviceBug == null) {
                break missingId;
            }

            id = R.id.dtv_device_type;
            ThreeStateDoubleTextView dtvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (dtvDeviceType == null) {
                break missingId;
            }

            id = R.id.dtv_earning_sum;
            ThreeStateDoubleTextView dtvEarningSum = ViewBindings.findChildViewById(rootView, id);
            if (dtvEarningSum == null) {
                break missingId;
            }

            id = R.id.dtv_phone;
            ThreeStateDoubleTextView dtvPhone = ViewBindings.findChildViewById(rootView, id);
            if (dtvPhone == null) {
                break missingId;
            }

            id = R.id.dtv_phone_2;
            ThreeStateDoubleTextView dtvPhone2 = ViewBindings.findChildViewById(rootView, id);
            if (dtvPhone2 == null) {
                break missingId;
            }

            id = R.id.dtv_province;
            ThreeStateDoubleTextView dtvProvince = ViewBindings.findChildViewById(rootView, id);
            if (dtvProvince == null) {
                break missingId;
            }

            id = R.id.dtv_referral_time;
            ThreeStateDoubleTextView dtvReferralTime = ViewBindings.findChildViewById(rootView, id);
            if (dtvReferralTime == null) {
                break missingId;
            }

            id = R.id.dtv_request_code;
            ThreeStateDoubleTextView dtvRequestCode = ViewBindings.findChildViewById(rootView, id);
            if (dtvRequestCode == null) {
                break missingId;
            }

            id = R.id.dtv_status;
            ThreeStateDoubleTextView dtvStatus = ViewBindings.findChildViewById(rootView, id);
            if (dtvStatus == null) {
                break missingId;
            }

            id = R.id.dtv_tools_cost;
            ThreeStateDoubleTextView dtvToolsCost = ViewBindings.findChildViewById(rootView, id);
            if (dtvToolsCost == null) {
                break missingId;
            }

            id = R.id.dtv_tools_details;
            ThreeStateDoubleTextView dtvToolsDetails = ViewBindings.findChildViewById(rootView, id);
            if (dtvToolsDetails == null) {
                break missingId;
            }

            // img_back is also used in other layouts. Lookups are scoped to this root, so a view
            // with the same id elsewhere in the app does not interfere.
            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ll_accept_reject;
            LinearLayout llAcceptReject = ViewBindings.findChildViewById(rootView, id);
            if (llAcceptReject == null) {
                break missingId;
            }

            // Taken straight from the argument, with no lookup or null check. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, and that happens before
            // the remaining lookups run.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            // shadow_accept_reject is the same id the register layout uses, resolved here only
            // within this tree.
            id = R.id.shadow_accept_reject;
            View shadowAcceptReject = ViewBindings.findChildViewById(rootView, id);
            if (shadowAcceptReject == null) {
                break missingId;
            }

            id = R.id.tsc_factor_picture;
            ThreeStateContainer tscFactorPicture = ViewBindings.findChildViewById(rootView, id);
            if (tscFactorPicture == null) {
                break missingId;
            }

            // The second cast of rootView yields the same object already held in parent.
            return new FragmentRequestDetailsBinding((ConstraintLayout) rootView, barrierBottom1,
                    barrierBottom2, btnAccept, btnCheckoutRequest, btnFinishRequest, dtvAddress,
                    dtvCancelReason, dtvCommission, dtvCommission50Percent, dtvCustomerName,
                    dtvDescription, dtvDeviceBrand, dtvDeviceBug, dtvDeviceType, dtvEarningSum,
                    dtvPhone, dtvPhone2, dtvProvince, dtvReferralTime, dtvRequestCode, dtvStatus,
                    dtvToolsCost, dtvToolsDetails, imgBack, llAcceptReject, parent,
                    shadowAcceptReject, tscFactorPicture);
        }
        // Reached only through a break. getResourceName turns the id into package:type/entry form
        // for the message, for example ir.eldeza.iranaservice.repairman:id/dtv_status.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
