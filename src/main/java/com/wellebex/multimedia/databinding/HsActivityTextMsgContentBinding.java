/*
 * View binding for the hs_activity_text_msg_content layout. Both inflate methods pass the inflated
 * root to bind. bind uses the root itself as contentLayout and looks up the TextView with id
 * contentSTV as contentTextView. If that TextView is missing, bind throws NullPointerException
 * with the resource name of contentSTV.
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

/**
 * @Package com.wellebex.multimedia.databinding
 * @Description: 文本类型消息
 */
public final class HsActivityTextMsgContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTextView;

  private HsActivityTextMsgContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityTextMsgContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is never attached and the root's XML layout params get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityTextMsgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind works on the layout's root and not on the parent.
    View root = inflater.inflate(R.layout.hs_activity_text_msg_content, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityTextMsgContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // contentLayout is the root view, not a child, so contentLayout and getRoot return the same
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The TextView is stored under the field name contentTextView.
      id = R.id.contentSTV;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // Both casts require the root to be a LinearLayout, or they throw ClassCastException.
      return new HsActivityTextMsgContentBinding((LinearLayout) rootView, contentLayout,
          contentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
