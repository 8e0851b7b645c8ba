/*
 * Binds the checkout layout, whose root is a ScrollView, to eleven typed view fields. inflate
 * builds the tree from R.layout.fragment_checkout and passes the root to bind. bind resolves each
 * child id in turn and stops at the first id with no matching view, then throws an exception
 * naming that id. Only a complete set of views reaches the private constructor, so every public
 * field is non-null. getRoot returns the ScrollView given to bind.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer;
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateEditText;

/**
 * All fields are final and are assigned once by the private constructor, which only bind calls.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnEmployerBankCardCopyCardNumber;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView crdEmployerBankCard;

  @NonNull
  public final ThreeStateEditText edtCode1;

  @NonNull
  public final ThreeStateEditText edtTotal;

  @NonNull
  public final ThreeStateContainer tscFactorPicture1;

  @NonNull
  public final AppCompatTextView tvEmployerBankCardNumber;

  @NonNull
  public final AppCompatTextView tvEmployerBankCardOwner;

  @NonNull
  public final AppCompatTextView tvEmployerBankCardTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  private FragmentCheckoutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton btnEmployerBankCardCopyCardNumber,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialCardView crdEmployerBankCard,
      @NonNull ThreeStateEditText edtCode1, @NonNull ThreeStateEditText edtTotal,
      @NonNull ThreeStateContainer tscFactorPicture1,
      @NonNull AppCompatTextView tvEmployerBankCardNumber,
      @NonNull AppCompatTextView tvEmployerBankCardOwner,
      @NonNull AppCompatTextView tvEmployerBankCardTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle1) {
    this.rootView = rootView;
    this.btnEmployerBankCardCopyCardNumber = btnEmployerBankCardCopyCardNumber;
    this.btnSubmit = btnSubmit;
    this.crdEmployerBankCard = crdEmployerBankCard;
    this.edtCode1 = edtCode1;
    this.edtTotal = edtTotal;
    this.tscFactorPicture1 = tscFactorPicture1;
    this.tvEmployerBankCardNumber = tvEmployerBankCardNumber;
    this.tvEmployerBankCardOwner = tvEmployerBankCardOwner;
    this.tvEmployerBankCardTitle = tvEmployerBankCardTitle;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false, so root is the
    // ScrollView itself. Adding it happens below, and only on request.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      // Callers that ask to attach must pass a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names exactly the view that was not
    // found.
    int id;
    // Every null check breaks out of this labeled block. The code after the block runs only on
    // failure, because the success path returns from inside it.
    missingId: {
      id = R.id.btn_employer_bank_card_copy_card_number;
      // A view found under this id but of another class fails the typed assignment with
      // ClassCastException, not with the missing-view message.
      AppCompatImageButton btnEmployerBankCardCopyCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnEmployerBankCardCopyCardNumber == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.crd_employer_bank_card;
      MaterialCardView crdEmployerBankCard = ViewBindings.findChildViewById(rootView, id);
      if (crdEmployerBankCard == null) {
        break missingId;
      }

      id = R.id.edt_code_1;
      ThreeStateEditText edtCode1 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edt_total;
      ThreeStateEditText edtTotal = ViewBindings.findChildViewById(rootView, id);
      if (edtTotal == null) {
        break missingId;
      }

      // ThreeStateContainer is a project view class, but the lookup and null check work the same
      // as for the framework widgets.
      id = R.id.tsc_factor_picture_1;
      ThreeStateContainer tscFactorPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (tscFactorPicture1 == null) {
        break missingId;
      }

      id = R.id.tv_employer_bank_card_number;
      AppCompatTextView tvEmployerBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployerBankCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_employer_bank_card_owner;
      AppCompatTextView tvEmployerBankCardOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployerBankCardOwner == null) {
        break missingId;
      }

      id = R.id.tv_employer_bank_card_title;
      AppCompatTextView tvEmployerBankCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployerBankCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if the first ten lookups succeed and this one returns null, the method breaks out
      // with id equal to R.id.tv_title_1, and the message ends with id/tv_title_1.
      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all eleven children are found. A root of another
      // type then throws ClassCastException.
      return new FragmentCheckoutBinding((ScrollView) rootView, btnEmployerBankCardCopyCardNumber,
          btnSubmit, crdEmployerBankCard, edtCode1, edtTotal, tscFactorPicture1,
          tvEmployerBankCardNumber, tvEmployerBankCardOwner, tvEmployerBankCardTitle, tvTitle,
          tvTitle1);
    }
    // Converts the int id into its package:type/entry resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
