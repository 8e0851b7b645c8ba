/*
 * Wraps the fragment_register layout so callers get typed references to its views instead of
 * calling findViewById themselves. A caller either uses inflate, which builds the view tree from
 * the layout and hands it to bind, or calls bind directly on a tree it already has. bind looks up
 * each required id once and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it passes all views to the private constructor, so an instance never holds a missing
 * view. Three fields hold nested bindings for included sub-layouts, and getRoot returns the outer
 * LinearLayout the fragment should display.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class FragmentRegisterBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is the same object bind received, cast to LinearLayout, and
     * getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgArrowStep1To2;

    @NonNull
    public final AppCompatImageView imgArrowStep2To3;

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Holds the binding returned by LayoutRegister1Binding.bind for the view found under
     * R.id.layout_1, not the bare View. layout2 and layout3 follow the same pattern with their own
     * binding classes.
     */
    @NonNull
    public final LayoutRegister1Binding layout1;

    @NonNull
    public final LayoutRegister2Binding layout2;

    @NonNull
    public final LayoutRegister3Binding layout3;

    @NonNull
    public final View shadowAcceptReject;

    @NonNull
    public final AppCompatTextView tvStep1Icon;

    @NonNull
    public final AppCompatTextView tvStep1Text;

    @NonNull
    public final AppCompatTextView tvStep2Icon;

    @NonNull
    public final AppCompatTextView tvStep2Text;

    @NonNull
    public final AppCompatTextView tvStep3Icon;

    @NonNull
    public final AppCompatTextView tvStep3Text;

    /**
     * Private, so bind is the only way to build an instance. It stores each reference as given,
     * without further checks.
     */
    private FragmentRegisterBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgArrowStep1To2,
            @NonNull AppCompatImageView imgArrowStep2To3, @NonNull AppCompatImageView imgBack,
            @NonNull LayoutRegister1Binding layout1, @NonNull LayoutRegister2Binding layout2,
            @NonNull LayoutRegister3Binding layout3, @NonNull View shadowAcceptReject,
            @NonNull AppCompatTextView tvStep1Icon, @NonNull AppCompatTextView tvStep1Text,
            @NonNull AppCompatTextView tvStep2Icon, @NonNull AppCompatTextView tvStep2Text,
            @NonNull AppCompatTextView tvStep3Icon, @NonNull AppCompatTextView tvStep3Text) {
        this.rootView = rootView;
        this.imgArrowStep1To2 = imgArrowStep1To2;
        this.imgArrowStep2To3 = imgArrowStep2To3;
        this.imgBack = imgBack;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.shadowAcceptReject = shadowAcceptReject;
        this.tvStep1Icon = tvStep1Icon;
        this.tvStep1Text = tvStep1Text;
        this.tvStep2Icon = tvStep2Icon;
        this.tvStep2Text = tvStep2Text;
        this.tvStep3Icon = tvStep3Icon;
        this.tvStep3Text = tvStep3Text;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater has no ViewGroup from
     * which to build the root's layout params, so the caller must supply them when it adds the
     * view.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, then adds the view itself. The parent
     * is still used for layout params, and bind always receives the layout's own root rather than
     * the parent. Passing attachToParent true requires a non-null parent, because parent.addView
     * is called directly.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a failed lookup it still holds the missing id and
        // the code after the labeled block can report it.
        int id;
        // Any null lookup breaks out of this block to the exception below; the return inside runs
        // only when every view is found. Lookups run in field-name order, so if both img_back and
        // tv_step_3_text are absent, img_back is the one reported.
        missingId: {
            id = R.id.img_arrow_step_1_to_2;
            // findChildViewById searches below the root for this id and does not match the root
            // itself. If the found view is not an AppCompatImageView, this assignment throws
            // ClassCastException.
            AppCompatImageView imgArrowStep1To2 = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowStep1To2 == null) {
                break missingId;
            }

            id = R.id.img_arrow_step_2_to_3;
            AppCompatImageView imgArrowStep2To3 = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowStep2To3 == null) {
                break missingId;
            }

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layout_1;
            View layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }
            // The nested bind runs as soon as its include is found, before the remaining ids here
            // are checked.
            LayoutRegister1Binding binding_layout1 = LayoutRegister1Binding.bind(layout1);

            id = R.id.layout_2;
            View layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }
            LayoutRegister2Binding binding_layout2 = LayoutRegister2Binding.bind(layout2);

            id = R.id.layout_3;
            View layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }
            LayoutRegister3Binding binding_layout3 = LayoutRegister3Binding.bind(layout3);

            id = R.id.shadow_accept_reject;
            View shadowAcceptReject = ViewBindings.findChildViewById(rootView, id);
            if (shadowAcceptReject == null) {
                break missingId;
            }

            id = R.id.tv_step_1_icon;
            AppCompatTextView tvStep1Icon = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Icon == null) {
                break missingId;
            }

            id = R.id.tv_step_1_text;
            AppCompatTextView tvStep1Text = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Text == null) {
                break missingId;
            }

            id = R.id.tv_step_2_icon;
            AppCompatTextView tvStep2Icon = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Icon == null) {
                break missingId;
            }

            id = R.id.tv_step_2_text;
            AppCompatTextView tvStep2Text = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Text == null) {
                break missingId;
            }

            id = R.id.tv_step_3_icon;
            AppCompatTextView tvStep3Icon = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Icon == null) {
                break missingId;
            }

            id = R.id.tv_step_3_text;
            AppCompatTextView tvStep3Text = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Text == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is handed a root of another type, even
            // if every child lookup succeeded.
            return new FragmentRegisterBinding((LinearLayout) rootView, imgArrowStep1To2,
                    imgArrowStep2To3, imgBack, binding_layout1, binding_layout2, binding_layout3,
                    shadowAcceptReject, tvStep1Icon, tvStep1Text, tvStep2Icon, tvStep2Text,
                    tvStep3Icon, tvStep3Text);
        }
        // getResourceName returns the full name in package:type/entry form, for example
        // ir.eldeza.iranaservice.repairman:id/img_back, so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
