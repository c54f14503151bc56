/*
 * Gives typed access to the views of one chat picture item, so callers skip repeated id lookups.
 * inflate builds the hs_item_chat_msg_pic tree and passes its root to bind. bind finds each
 * required child once and returns an immutable binding, or throws naming the first view it could
 * not find. The root must be a FrameLayout.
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

public final class HsItemChatMsgPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView frontTv;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final FrameLayout picContainer;

  @NonNull
  public final LinearLayout picFrontLL;

  @NonNull
  public final VariableImageView picIv;

  @NonNull
  public final ProgressBar uploadPb;

  private HsItemChatMsgPicBinding(@NonNull FrameLayout rootView, @NonNull TextView frontTv,
      @NonNull FrameLayout picContainer, @NonNull LinearLayout picFrontLL,
      @NonNull VariableImageView picIv, @NonNull ProgressBar uploadPb) {
    this.rootView = rootView;
    this.frontTv = frontTv;
    this.picContainer = picContainer;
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
  public static HsItemChatMsgPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater a parent to build the root's layout params for, while
    // false keeps it detached. That way root is the item's own top view and not the parent, and
    // the attach happens by hand below.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_pic, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so if picFrontLL and picIv were both absent, the message would
    // name picFrontLL.
    missingId: {
      id = R.id.frontTv;
      TextView frontTv = ViewBindings.findChildViewById(rootView, id);
      if (frontTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException instead of the
      // missing-view message.
      FrameLayout picContainer = (FrameLayout) rootView;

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

      return new HsItemChatMsgPicBinding((FrameLayout) rootView, frontTv, picContainer, picFrontLL,
          picIv, uploadPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
