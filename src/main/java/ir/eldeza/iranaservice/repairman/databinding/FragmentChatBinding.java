/*
 * Turns the chat screen layout into an object with one typed, non-null field per required view.
 * inflate builds the tree from R.layout.fragment_chat and passes its root to bind. bind looks up
 * each id under the root in a fixed order and keeps the id it is currently checking in one local
 * variable. The first lookup that returns null stops the search, and bind throws an exception
 * naming that id. When every lookup succeeds, the private constructor stores the root and all the
 * views, and later calls to getRoot return that same root.
 */
package ir.eldeza.iranaservice.repairman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.tougee.recorderview.AudioRecordView;

import ir.eldeza.iranaservice.repairman.R;

/**
 * Instances only come from bind, directly or through inflate, so every field is set once and is
 * never null afterwards.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierSendInteraction;

  @NonNull
  public final ConstraintLayout consSendInteraction;

  @NonNull
  public final MaterialCardView crdAttachment;

  @NonNull
  public final MaterialCardView crdProfileImage;

  @NonNull
  public final MaterialCardView crdSend;

  @NonNull
  public final EditText edtNewChatText;

  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final ImageView imgChatBackground;

  @NonNull
  public final ImageView imgProfileImage;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyChat;

  @NonNull
  public final TextView tvUserName;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AudioRecordView audioRecordView, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierSendInteraction, @NonNull ConstraintLayout consSendInteraction,
      @NonNull MaterialCardView crdAttachment, @NonNull MaterialCardView crdProfileImage,
      @NonNull MaterialCardView crdSend, @NonNull EditText edtNewChatText,
      @NonNull ImageView imgAttachment, @NonNull ImageView imgChatBackground,
      @NonNull ImageView imgProfileImage, @NonNull ImageView imgSend,
      @NonNull RecyclerView rvMessages, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyChat, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.audioRecordView = audioRecordView;
    this.barrierBottom = barrierBottom;
    this.barrierSendInteraction = barrierSendInteraction;
    this.consSendInteraction = consSendInteraction;
    this.crdAttachment = crdAttachment;
    this.crdProfileImage = crdProfileImage;
    this.crdSend = crdSend;
    this.edtNewChatText = edtNewChatText;
    this.imgAttachment = imgAttachment;
    this.imgChatBackground = imgChatBackground;
    this.imgProfileImage = imgProfileImage;
    this.imgSend = imgSend;
    this.rvMessages = rvMessages;
    this.toolbar = toolbar;
    this.tvEmptyChat = tvEmptyChat;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets the parent supply layout params during inflation
    // while the method still gets the layout's own root back. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Holds the id being checked. The failure path after the labeled block reads it, so it must be
    // assigned before each lookup.
    int id;
    // Any break leaves this block and skips the return at its end. Control reaches the code after
    // the block only when one of the 17 lookups found nothing.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView, so nested views are found. Assigning its result
      // to a typed local adds a cast, so a view with the right id but the wrong class throws
      // ClassCastException rather than breaking out.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is found but this lookup returns null, the break leaves id equal to
      // R.id.audio_record_view, and the error names that id rather than appbar.
      id = R.id.audio_record_view;
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_send_interaction;
      Barrier barrierSendInteraction = ViewBindings.findChildViewById(rootView, id);
      if (barrierSendInteraction == null) {
        break missingId;
      }

      id = R.id.cons_send_interaction;
      // This is a ConstraintLayout nested inside the root. It is still found because the search
      // reaches every level under rootView.
      ConstraintLayout consSendInteraction = ViewBindings.findChildViewById(rootView, id);
      if (consSendInteraction == null) {
        break missingId;
      }

      id = R.id.crd_attachment;
      MaterialCardView crdAttachment = ViewBindings.findChildViewById(rootView, id);
      if (crdAttachment == null) {
        break missingId;
      }

      id = R.id.crd_profile_image;
      MaterialCardView crdProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (crdProfileImage == null) {
        break missingId;
      }

      id = R.id.crd_send;
      MaterialCardView crdSend = ViewBindings.findChildViewById(rootView, id);
      if (crdSend == null) {
        break missingId;
      }

      id = R.id.edt_new_chat_text;
      EditText edtNewChatText = ViewBindings.findChildViewById(rootView, id);
      if (edtNewChatText == null) {
        break missingId;
      }

      id = R.id.img_attachment;
      ImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.img_chat_background;
      ImageView imgChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBackground == null) {
        break missingId;
      }

      id = R.id.img_profile_image;
      ImageView imgProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileImage == null) {
        break missingId;
      }

      id = R.id.img_send;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_chat;
      TextView tvEmptyChat = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyChat == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A layout missing a child therefore
      // reports the missing id even if its root has the wrong type.
      return new FragmentChatBinding((ConstraintLayout) rootView, appbar, audioRecordView,
          barrierBottom, barrierSendInteraction, consSendInteraction, crdAttachment,
          crdProfileImage, crdSend, edtNewChatText, imgAttachment, imgChatBackground,
          imgProfileImage, imgSend, rvMessages, toolbar, tvEmptyChat, tvUserName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message shows the layout's id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view makes bind fail at once, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
