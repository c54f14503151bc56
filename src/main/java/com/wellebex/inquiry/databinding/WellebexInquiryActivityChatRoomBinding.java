/*
 * Gives typed access to the views of the chat room layout. The inflate methods build the tree from
 * R.layout.wellebex_inquiry_activity_chat_room and pass its root to bind. bind looks up five child
 * views by ID and returns an instance that holds them. The constructor is private, so every
 * instance comes from bind and holds non-null references to all five views. If a view is absent,
 * bind stops at the first missing ID in its lookup order and throws NullPointerException naming
 * that ID.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;

public final class WellebexInquiryActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final LinearLayout localAreaFrame;@NonNull
  public final LinearLayout remoteAreaFrame;

  @NonNull
  public final ScrimInsetsFrameLayout multimediaChatFrame;

  @NonNull
  public final FrameLayout multimediaChattingFrame;

  @NonNull
  public final FrameLayout multimediaVideoFrame;

  private WellebexInquiryActivityChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout localAreaFrame,@NonNull LinearLayout remoteAreaFrame,
      @NonNull ScrimInsetsFrameLayout multimediaChatFrame,
      @NonNull FrameLayout multimediaChattingFrame, @NonNull FrameLayout multimediaVideoFrame) {
    this.rootView = rootView;
    this.localAreaFrame = localAreaFrame;this.remoteAreaFrame = remoteAreaFrame;
    this.multimediaChatFrame = multimediaChatFrame;
    this.multimediaChattingFrame = multimediaChattingFrame;
    this.multimediaVideoFrame = multimediaVideoFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the addView below does the attaching. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id holding exactly the
    // view that was not found.
    missingId: {
      id = R.id.frame_local_area;
      LinearLayout localAreaFrame = ViewBindings.findChildViewById(rootView, id);
      if (localAreaFrame == null) {
        break missingId;
      }
      id = R.id.frame_remote_area;
      LinearLayout remoteAreaFrame = ViewBindings.findChildViewById(rootView, id);
      if (remoteAreaFrame == null){
            break missingId;
      }
      id = R.id.multimediaChatFrameLayout;
      ScrimInsetsFrameLayout multimediaChatFrame = ViewBindings.findChildViewById(rootView, id);
      if (multimediaChatFrame == null) {
        break missingId;
      }

      id = R.id.multimediaChattingFrame;
      FrameLayout multimediaChattingFrame = ViewBindings.findChildViewById(rootView, id);
      if (multimediaChattingFrame == null) {
        break missingId;
      }

      id = R.id.multimediaVideoFrameLayout;
      FrameLayout multimediaVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (multimediaVideoFrame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new WellebexInquiryActivityChatRoomBinding((RelativeLayout) rootView, localAreaFrame,remoteAreaFrame,
          multimediaChatFrame, multimediaChattingFrame, multimediaVideoFrame);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
