/*
 * Binds the send-status part of a chat item: a LinearLayout root holding a failure text and a
 * progress bar. inflate builds the hs_item_chat_msg_send tree and passes its root to bind. bind
 * fetches both children once and either returns the binding or throws naming the first missing id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failTxt;

  @NonNull
  public final ProgressBar sendPb;

  private HsItemChatMsgSendBinding(@NonNull LinearLayout rootView, @NonNull TextView failTxt,
      @NonNull ProgressBar sendPb) {
    this.rootView = rootView;
    this.failTxt = failTxt;
    this.sendPb = sendPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is this item's own view. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_send, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // failTxt is looked up first, so with both views absent the message names failTxt.
    missingId: {
      id = R.id.failTxt;
      TextView failTxt = ViewBindings.findChildViewById(rootView, id);
      if (failTxt == null) {
        break missingId;
      }

      id = R.id.sendPb;
      ProgressBar sendPb = ViewBindings.findChildViewById(rootView, id);
      if (sendPb == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups.
      return new HsItemChatMsgSendBinding((LinearLayout) rootView, failTxt, sendPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
