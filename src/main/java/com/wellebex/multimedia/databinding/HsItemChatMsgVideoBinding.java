/*
 * Binds hs_item_chat_msg_video, whose root is a FrameLayout, to fields for a TextView, a
 * LinearLayout, a VariableImageView and a ProgressBar. inflate feeds the inflated root into bind.
 * bind resolves each child by id in order and throws NullPointerException naming the first one
 * absent. The top view is held twice: once privately as rootView for getRoot, and once publicly as
 * root.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;
import com.wellebex.ui.variableImageView.VariableImageView;

public final class HsItemChatMsgVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView frontTv;

  /**
   * Refers to the same FrameLayout as rootView, because bind takes both from the one view passed
   * in.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout picFrontLL;

  @NonNull
  public final VariableImageView picIv;

  @NonNull
  public final ProgressBar uploadPb;

  private HsItemChatMsgVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView frontTv,
      @NonNull FrameLayout root, @NonNull LinearLayout picFrontLL,
      @NonNull VariableImageView picIv, @NonNull ProgressBar uploadPb) {
    this.rootView = rootView;
    this.frontTv = frontTv;
    this.root = root;
    this.picFrontLL = picFrontLL;
    this.picIv = picIv;
    this.uploadPb = uploadPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, though parent still shapes its layout
    // params; attaching is done separately below.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.frontTv;
      TextView frontTv = ViewBindings.findChildViewById(rootView, id);
      if (frontTv == null) {
        break missingId;
      }

      // root needs no lookup because it is the top view itself, so it never breaks out to the
      // error path; a top view that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.picFrontLL;
      LinearLayout picFrontLL = ViewBindings.findChildViewById(rootView, id);
      if (picFrontLL == null) {
        break missingId;
      }

      id = R.id.picIv;
      VariableImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.uploadPb;
      ProgressBar uploadPb = ViewBindings.findChildViewById(rootView, id);
      if (uploadPb == null) {
        break missingId;
      }

      // The first and third arguments are the same object, which is why the fields rootView and
      // root always match.
      return new HsItemChatMsgVideoBinding((FrameLayout) rootView, frontTv, root, picFrontLL, picIv,
          uploadPb);
    }
    // id still holds the last value assigned before the break; for example, a missing picIv leaves
    // R.id.picIv, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
