/*
 * Binds hs_item_chat_msg_system_all, a RelativeLayout with two text views and one plain View, all
 * of them required. inflate() builds the layout, and bind() resolves the children in the order
 * endMsgTV, endMsgV, msgTV, stopping at the first missing one.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class HsItemChatMsgSystemAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endMsgTV;

  /**
   * Typed as plain View, so a view of any class under this id passes bind().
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
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // still returning the root itself for bind(); attachToParent true then adds it by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_system_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgSystemAllBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Each step writes id before searching, so a break leaves the failing view's id for the
      // message; with endMsgTV and endMsgV present but msgTV absent, the exception names msgTV.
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

      return new HsItemChatMsgSystemAllBinding((RelativeLayout) rootView, endMsgTV, endMsgV, msgTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
