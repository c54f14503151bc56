/*
 * Binds a system-message item whose layout is a single TextView with no children to look up.
 * inflate builds hs_item_chat_msg_system and hands the root to bind, which only checks it and
 * casts it. The binding exposes nothing but that root.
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

public final class HsItemChatMsgSystemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HsItemChatMsgSystemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the TextView itself. Any attach to parent happens below.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgSystemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only missing-view guard. A null
    // root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView fails here with ClassCastException.
    return new HsItemChatMsgSystemBinding((TextView) rootView);
  }
}
