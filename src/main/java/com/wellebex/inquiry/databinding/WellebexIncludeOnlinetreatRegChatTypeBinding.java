/*
 * Inflates the wellebex_include_onlinetreat_reg_chat_type layout, or wraps an existing tree, and
 * exposes its radio controls as typed fields. bind looks up chatTypePhone, chatTypePhotoText,
 * chatTypeRadioGroup and chatTypeVideo in that order, and the first one that fails is the one
 * named in the exception. The root cast comes last, so a missing control is reported before a
 * wrong root type.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Binds the wellebex_include_onlinetreat_reg_chat_type layout. All three radio buttons and the
 * radio group are required, and the root must be a LinearLayout.
 */
public final class WellebexIncludeOnlinetreatRegChatTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton chatTypePhone;

  @NonNull
  public final RadioButton chatTypePhotoText;

  /**
   * Looked up by its own id like the buttons. bind does not check that the buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup chatTypeRadioGroup;

  @NonNull
  public final RadioButton chatTypeVideo;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private WellebexIncludeOnlinetreatRegChatTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton chatTypePhone, @NonNull RadioButton chatTypePhotoText,
      @NonNull RadioGroup chatTypeRadioGroup, @NonNull RadioButton chatTypeVideo) {
    this.rootView = rootView;
    this.chatTypePhone = chatTypePhone;
    this.chatTypePhotoText = chatTypePhotoText;
    this.chatTypeRadioGroup = chatTypeRadioGroup;
    this.chatTypeVideo = chatTypeVideo;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeOnlinetreatRegChatTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attach; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeOnlinetreatRegChatTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root; the explicit addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.wellebex_include_onlinetreat_reg_chat_type, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeOnlinetreatRegChatTypeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself.
      id = R.id.chatTypePhone;
      RadioButton chatTypePhone = ViewBindings.findChildViewById(rootView, id);
      if (chatTypePhone == null) {
        break missingId;
      }

      id = R.id.chatTypePhotoText;
      RadioButton chatTypePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (chatTypePhotoText == null) {
        break missingId;
      }

      id = R.id.chatTypeRadioGroup;
      RadioGroup chatTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.chatTypeVideo;
      RadioButton chatTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only once all four controls exist.
      return new WellebexIncludeOnlinetreatRegChatTypeBinding((LinearLayout) rootView, chatTypePhone,
          chatTypePhotoText, chatTypeRadioGroup, chatTypeVideo);
    }
    // Example: if both phone and photo-text buttons exist but the group does not, id holds
    // R.id.chatTypeRadioGroup and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
