/*
 * Holds typed references to the views of the row_chat_item_individual_me chat row: three barriers,
 * an inner ConstraintLayout, three text views, and nested bindings for the file and audio
 * sections. Both inflate methods end in bind, which finds each view by id and builds the holder.
 * If any required view is absent, bind throws a NullPointerException naming that view's resource,
 * so a returned binding has every field filled.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class RowChatItemIndividualMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierForText;

  @NonNull
  public final Barrier barrierForTimestamp;

  @NonNull
  public final ConstraintLayout consMainParent;

  /**
   * This field and the next hold binding objects rather than raw views; bind builds each one from
   * the root of an included section.
   */
  @NonNull
  public final LayoutChatItemFileBinding layoutChatFile;

  @NonNull
  public final LayoutChatItemAudioBinding layoutChatItemAudio;

  @NonNull
  public final TextView tvSendingStatus;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private RowChatItemIndividualMeBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierForText,
      @NonNull Barrier barrierForTimestamp, @NonNull ConstraintLayout consMainParent,
      @NonNull LayoutChatItemFileBinding layoutChatFile,
      @NonNull LayoutChatItemAudioBinding layoutChatItemAudio, @NonNull TextView tvSendingStatus,
      @NonNull TextView tvText, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierForText = barrierForText;
    this.barrierForTimestamp = barrierForTimestamp;
    this.consMainParent = consMainParent;
    this.layoutChatFile = layoutChatFile;
    this.layoutChatItemAudio = layoutChatItemAudio;
    this.tvSendingStatus = tvSendingStatus;
    this.tvText = tvText;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatItemIndividualMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatItemIndividualMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the row root itself; parent,
    // when given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.row_chat_item_individual_me, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatItemIndividualMeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // first one in this sequence.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_for_text;
      Barrier barrierForText = ViewBindings.findChildViewById(rootView, id);
      if (barrierForText == null) {
        break missingId;
      }

      id = R.id.barrier_for_timestamp;
      Barrier barrierForTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (barrierForTimestamp == null) {
        break missingId;
      }

      id = R.id.cons_main_parent;
      ConstraintLayout consMainParent = ViewBindings.findChildViewById(rootView, id);
      if (consMainParent == null) {
        break missingId;
      }

      id = R.id.layout_chat_file;
      View layoutChatFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatFile == null) {
        break missingId;
      }
      // The included view is passed to its own binding's bind, and the resulting object, not the
      // raw view, is what gets stored.
      LayoutChatItemFileBinding binding_layoutChatFile = LayoutChatItemFileBinding.bind(layoutChatFile);

      id = R.id.layout_chat_item_audio;
      View layoutChatItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAudio == null) {
        break missingId;
      }
      LayoutChatItemAudioBinding binding_layoutChatItemAudio = LayoutChatItemAudioBinding.bind(layoutChatItemAudio);

      id = R.id.tv_sending_status;
      TextView tvSendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSendingStatus == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new RowChatItemIndividualMeBinding((FrameLayout) rootView, barrierBottom,
          barrierForText, barrierForTimestamp, consMainParent, binding_layoutChatFile,
          binding_layoutChatItemAudio, tvSendingStatus, tvText, tvTimestamp);
    }
    // Turns the id left by the failed lookup into its full resource name; for example, a layout
    // lacking tv_text leaves id at R.id.tv_text, and the message ends in id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
