/*
 * Holds the hs_item_chat_msg_time layout, a single TextView, as a ViewBinding. Either inflate
 * overload ends in bind, which rejects a null root and stores the TextView that getRoot returns.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HsItemChatMsgTimeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view, while parent still supplies its layout
    // params; the optional addView comes next.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the only view kept, so a non-TextView root fails here with
    // ClassCastException.
    return new HsItemChatMsgTimeBinding((TextView) rootView);
  }
}
