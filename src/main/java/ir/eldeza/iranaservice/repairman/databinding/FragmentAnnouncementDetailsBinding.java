/*
 * Binds the fragment_announcement_details layout, a ScrollView root whose bound children are an
 * image card with its image, a back button, a ConstraintLayout with the id linearLayout, and id,
 * title and body texts. bind resolves all seven by id in declaration order and either returns a
 * binding holding every one or throws naming the first missing id. The inflate overloads only
 * create the tree before handing it to bind.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class FragmentAnnouncementDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView crdImage;

  @NonNull
  public final AppCompatImageButton imgBack;

  @NonNull
  public final AppCompatImageView imgImage;

  /**
   * Despite its id, this view is a ConstraintLayout; the field type follows the layout's class,
   * not the id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final AppCompatTextView tvAnnouncementId;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAnnouncementDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView crdImage, @NonNull AppCompatImageButton imgBack,
      @NonNull AppCompatImageView imgImage, @NonNull ConstraintLayout linearLayout,
      @NonNull AppCompatTextView tvAnnouncementId, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.crdImage = crdImage;
    this.imgBack = imgBack;
    this.imgImage = imgImage;
    this.linearLayout = linearLayout;
    this.tvAnnouncementId = tvAnnouncementId;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below joins it to parent only on request, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_announcement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // crd_image is looked up before img_image, so a layout missing both reports crd_image.
      id = R.id.crd_image;
      CardView crdImage = ViewBindings.findChildViewById(rootView, id);
      if (crdImage == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_image;
      AppCompatImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      // This id is in camel case, unlike the others, so R.id.linearLayout must match the layout's
      // id exactly.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_announcement_id;
      AppCompatTextView tvAnnouncementId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementId == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView or a subclass of it.
      return new FragmentAnnouncementDetailsBinding((ScrollView) rootView, crdImage, imgBack,
          imgImage, linearLayout, tvAnnouncementId, tvText, tvTitle);
    }
    // Turns the numeric id into its resource name so the message is readable. The exception is a
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
