/*
 * Holds typed references to the views of the row_chat_item_individual_other_people row: two
 * barriers, two text views, and nested bindings for the file and audio sections. Both inflate
 * paths end in bind, which finds each view by id, wraps the included sections in their own
 * bindings and returns the holder. If a view is absent, bind instead throws a NullPointerException
 * naming it. Unlike the outgoing-message row, this one has no sending-status text, bottom barrier
 * or inner ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldeza.iranaservice.repairman.R;

public final class RowChatItemIndividualOtherPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierForText;

  @NonNull
  public final Barrier barrierForTimestamp;

  @NonNull
  public final LayoutChatItemFileBinding layoutChatFile;

  @NonNull
  public final LayoutChatItemAudioBinding layoutChatItemAudio;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Only bind calls this, after every view has been found.
   */
  private RowChatItemIndividualOtherPeopleBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierForText, @NonNull Barrier barrierForTimestamp,
      @NonNull LayoutChatItemFileBinding layoutChatFile,
      @NonNull LayoutChatItemAudioBinding layoutChatItemAudio, @NonNull TextView tvText,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.barrierForText = barrierForText;
    this.barrierForTimestamp = barrierForTimestamp;
    this.layoutChatFile = layoutChatFile;
    this.layoutChatItemAudio = layoutChatItemAudio;
    this.tvText = tvText;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatItemIndividualOtherPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatItemIndividualOtherPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.row_chat_item_individual_other_people, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatItemIndividualOtherPeopleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // The fixed lookup order decides which id the exception reports when several views are absent.
    missingId: {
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

      id = R.id.layout_chat_file;
      View layoutChatFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatFile == null) {
        break missingId;
      }
      // The included view is stored as a binding object built by that class's bind.
      LayoutChatItemFileBinding binding_layoutChatFile = LayoutChatItemFileBinding.bind(layoutChatFile);

      id = R.id.layout_chat_item_audio;
      View layoutChatItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAudio == null) {
        break missingId;
      }
      LayoutChatItemAudioBinding binding_layoutChatItemAudio = LayoutChatItemAudioBinding.bind(layoutChatItemAudio);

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

      // Only reached after all six lookups succeed.
      return new RowChatItemIndividualOtherPeopleBinding((FrameLayout) rootView, barrierForText,
          barrierForTimestamp, binding_layoutChatFile, binding_layoutChatItemAudio, tvText,
          tvTimestamp);
    }
    // The message carries the full resource name; for example, if only tv_timestamp is missing, id
    // still holds R.id.tv_timestamp here, and the text ends in id/tv_timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
