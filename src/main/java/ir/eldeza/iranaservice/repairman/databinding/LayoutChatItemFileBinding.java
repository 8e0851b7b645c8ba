/*
 * Gives typed handles to the file chat item layout: an icon card with its image, a circular
 * progress indicator, and title and description text views, all under a CardView root. inflate
 * creates the tree from R.layout.layout_chat_item_file and passes its top view to bind. bind
 * checks five IDs in a fixed order and builds the holder only when all are found, otherwise it
 * throws with the missing ID's name.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.eldeza.iranaservice.repairman.R;

public final class LayoutChatItemFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCardView crdIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has confirmed exist.
   */
  private LayoutChatItemFileBinding(@NonNull CardView rootView, @NonNull MaterialCardView crdIcon,
      @NonNull ImageView imgIcon, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.crdIcon = crdIcon;
    this.imgIcon = imgIcon;
    this.progressCircular = progressCircular;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. Attaching happens afterwards so the
    // card, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.layout_chat_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatItemFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is crd_icon, img_icon, progress_circular, tv_description, tv_title. The first
    // null stops the search, so later IDs are never checked once one is missing.
    missingId: {
      id = R.id.crd_icon;
      MaterialCardView crdIcon = ViewBindings.findChildViewById(rootView, id);
      if (crdIcon == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Lookups match by ID alone, not visibility, so a hidden progress indicator still counts as
      // present.
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A layout whose top view is another type
      // passes every lookup and then throws ClassCastException here.
      return new LayoutChatItemFileBinding((CardView) rootView, crdIcon, imgIcon, progressCircular,
          tvDescription, tvTitle);
    }
    // Resolving the ID back to its name makes the message show a resource name such as
    // progress_circular rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
