/*
 * Holds typed references into the alert_choose_picture layout. It has a LinearLayout root, camera
 * and documents options (a container, an icon and a label each), a picture RecyclerView, and title
 * and permission-needed texts. The inflate overloads create the view tree and hand it to bind.
 * bind looks up every child by id and builds the binding only if all nine are found; otherwise it
 * throws with the name of the first missing id.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class AlertChoosePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's type must match the view class in the layout. findChildViewById is generic, so a
   * mismatch shows up as a ClassCastException at the assignment inside bind.
   */
  @NonNull
  public final ConstraintLayout consOpenCamera;

  @NonNull
  public final ConstraintLayout consOpenDocuments;

  @NonNull
  public final AppCompatImageView imgOpenCamera;

  @NonNull
  public final AppCompatImageView imgOpenDocuments;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final TextView tvOpenCamera;

  @NonNull
  public final TextView tvOpenDocuments;

  @NonNull
  public final AppCompatTextView tvPermissionNeeded;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private AlertChoosePictureBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout consOpenCamera, @NonNull ConstraintLayout consOpenDocuments,
      @NonNull AppCompatImageView imgOpenCamera, @NonNull AppCompatImageView imgOpenDocuments,
      @NonNull RecyclerView rvPictures, @NonNull TextView tvOpenCamera,
      @NonNull TextView tvOpenDocuments, @NonNull AppCompatTextView tvPermissionNeeded,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.consOpenCamera = consOpenCamera;
    this.consOpenDocuments = consOpenDocuments;
    this.imgOpenCamera = imgOpenCamera;
    this.imgOpenDocuments = imgOpenDocuments;
    this.rvPictures = rvPictures;
    this.tvOpenCamera = tvOpenCamera;
    this.tvOpenDocuments = tvOpenDocuments;
    this.tvPermissionNeeded = tvPermissionNeeded;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent gives layout params even when attachToParent
    // is false. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_choose_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertChoosePictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the view that
    // was not found. The lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.cons_open_camera;
      // findChildViewById returns null when no child of rootView carries the id.
      ConstraintLayout consOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (consOpenCamera == null) {
        break missingId;
      }

      id = R.id.cons_open_documents;
      ConstraintLayout consOpenDocuments = ViewBindings.findChildViewById(rootView, id);
      if (consOpenDocuments == null) {
        break missingId;
      }

      id = R.id.img_open_camera;
      AppCompatImageView imgOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenCamera == null) {
        break missingId;
      }

      id = R.id.img_open_documents;
      AppCompatImageView imgOpenDocuments = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenDocuments == null) {
        break missingId;
      }

      id = R.id.rv_pictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = R.id.tv_open_camera;
      TextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
        break missingId;
      }

      id = R.id.tv_open_documents;
      TextView tvOpenDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDocuments == null) {
        break missingId;
      }

      id = R.id.tv_permission_needed;
      AppCompatTextView tvPermissionNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNeeded == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new AlertChoosePictureBinding((LinearLayout) rootView, consOpenCamera,
          consOpenDocuments, imgOpenCamera, imgOpenDocuments, rvPictures, tvOpenCamera,
          tvOpenDocuments, tvPermissionNeeded, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing tv_title gives a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
