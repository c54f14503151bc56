/*
 * Binds a chat item with a LinearLayout root holding a description text and a VariableImageView.
 * inflate builds the hs_item_chat_msg_pre_pic tree and passes its root to bind. bind looks up both
 * children once and either returns the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;
import com.wellebex.ui.variableImageView.VariableImageView;

public final class HsItemChatMsgPrePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView picTvDesc;

  @NonNull
  public final VariableImageView preIvPic;

  private HsItemChatMsgPrePicBinding(@NonNull LinearLayout rootView, @NonNull TextView picTvDesc,
      @NonNull VariableImageView preIvPic) {
    this.rootView = rootView;
    this.picTvDesc = picTvDesc;
    this.preIvPic = preIvPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgPrePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgPrePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater, so bind always gets the item's own root.
    // Attaching happens by hand only when asked.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_pre_pic, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgPrePicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // picTvDesc is checked before preIvPic, so with both absent the message names picTvDesc.
    missingId: {
      id = R.id.picTvDesc;
      TextView picTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (picTvDesc == null) {
        break missingId;
      }

      id = R.id.preIvPic;
      // A view with this id that is not a VariableImageView throws ClassCastException on
      // assignment.
      VariableImageView preIvPic = ViewBindings.findChildViewById(rootView, id);
      if (preIvPic == null) {
        break missingId;
      }

      // Casting here means a root other than LinearLayout fails even after both lookups succeed.
      return new HsItemChatMsgPrePicBinding((LinearLayout) rootView, picTvDesc, preIvPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
