/*
 * Binds a system-message chat item under a RelativeLayout root: a message text, an end-message
 * text and a plain view. inflate builds the hs_item_chat_msg_system_all tree and passes its root
 * to bind. bind finds the three children in order and returns a binding whose fields are final and
 * non-null, or throws naming the first missing id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgSystemAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endMsgTV;

  /**
   * Declared as plain View, so whatever view type carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View endMsgV;

  @NonNull
  public final TextView msgTV;

  private HsItemChatMsgSystemAllBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView endMsgTV, @NonNull View endMsgV, @NonNull TextView msgTV) {
    this.rootView = rootView;
    this.endMsgTV = endMsgTV;
    this.endMsgV = endMsgV;
    this.msgTV = msgTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgSystemAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgSystemAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is this item's RelativeLayout. The optional attach follows by
    // hand.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_system_all, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgSystemAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // endMsgTV is checked before endMsgV and msgTV. If endMsgV and msgTV were both absent, the
    // message would name endMsgV.
    missingId: {
      id = R.id.endMsgTV;
      TextView endMsgTV = ViewBindings.findChildViewById(rootView, id);
      if (endMsgTV == null) {
        break missingId;
      }

      id = R.id.endMsgV;
      View endMsgV = ViewBindings.findChildViewById(rootView, id);
      if (endMsgV == null) {
        break missingId;
      }

      id = R.id.msgTV;
      TextView msgTV = ViewBindings.findChildViewById(rootView, id);
      if (msgTV == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a root other than RelativeLayout throws
      // ClassCastException only after all three children are found.
      return new HsItemChatMsgSystemAllBinding((RelativeLayout) rootView, endMsgTV, endMsgV, msgTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
