/*
 * View binding for the hs_activity_chat_record_list layout. Both inflate methods end in bind,
 * which finds the chatFL child and wraps it together with the root. A missing child makes bind
 * throw NullPointerException with the resource name of the id that was missing.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

/**
 * @Description: 会话内容列表
 */
public final class HsActivityChatRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatFL;

  private HsActivityChatRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFL) {
    this.rootView = rootView;
    this.chatFL = chatFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityChatRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityChatRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.hs_activity_chat_record_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityChatRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.chatFL;
      FrameLayout chatFL = ViewBindings.findChildViewById(rootView, id);
      if (chatFL == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HsActivityChatRecordListBinding((LinearLayout) rootView, chatFL);
    }
    // Reached only through break; id still holds the last id looked up, which getResourceName
    // turns into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
