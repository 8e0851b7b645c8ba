/*
 * Binds the audio chat item layout: a CardView holding play and pause controls, a SeekBar, and two
 * text views for position and duration. bind uses the root card itself as crdVoice instead of
 * searching for it, then requires five child IDs in order. Both inflate overloads feed bind a
 * freshly inflated root. A holder is built only after every lookup succeeds; otherwise a
 * NullPointerException names the missing ID.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.eldeza.iranaservice.repairman.R;

public final class LayoutChatItemAudioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, so changes made through crdVoice and through getRoot
   * affect one card.
   */
  @NonNull
  public final CardView crdVoice;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final MaterialCardView playPause;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDuration;

  private LayoutChatItemAudioBinding(@NonNull CardView rootView, @NonNull CardView crdVoice,
      @NonNull ImageView imgPlayPause, @NonNull MaterialCardView playPause, @NonNull SeekBar seek,
      @NonNull TextView tvCurrentPosition, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.crdVoice = crdVoice;
    this.imgPlayPause = imgPlayPause;
    this.playPause = playPause;
    this.seek = seek;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card that bind casts; a non-null
    // parent only lends it layout params.
    View root = inflater.inflate(R.layout.layout_chat_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatItemAudioBinding bind(@NonNull View rootView) {
    int id;
    // The block's first step casts the root to CardView, so a root of another type throws
    // ClassCastException before any ID is checked.
    missingId: {
      // The root card itself is the voice card
      CardView crdVoice = (CardView) rootView;

      id = R.id.imgPlayPause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      // imgPlayPause is checked before playPause, so if both are missing the error names
      // imgPlayPause.
      id = R.id.playPause;
      MaterialCardView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as crdVoice, both from the same cast
      // object.
      return new LayoutChatItemAudioBinding((CardView) rootView, crdVoice, imgPlayPause, playPause,
          seek, tvCurrentPosition, tvDuration);
    }
    // id still holds the last ID assigned before the break, which is always the failed one because
    // no lookup assigns id after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
