/*
 * Binds the wellebex_inquiry_activity_chat_image layout, whose LinearLayout root must contain a
 * PhotoView with id chatPicView. bind casts the root before doing any lookup, then stores that
 * same view in two fields. inflate builds the tree and hands it to bind.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.ui.photoview.PhotoView;

public final class WellebexInquiryActivityChatImageBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root, because bind passes rootLayout for both; getRoot() == rootView always
   * holds.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PhotoView chatPicView;

  private WellebexInquiryActivityChatImageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootView, @NonNull PhotoView chatPicView) {
    this.root = root;
    this.rootView = rootView;
    this.chatPicView = chatPicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WellebexInquiryActivityChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityChatImageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the child view is missing.
    int id;
    missingId: {
      // The cast comes first here, so a non-LinearLayout root throws ClassCastException before
      // chatPicView is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.chatPicView;
      // Searches descendants only; the root itself is skipped.
      PhotoView chatPicView = ViewBindings.findChildViewById(rootView, id);
      if (chatPicView == null) {
        break missingId;
      }

      // Passes the one root twice, to fill both root and rootView.
      return new WellebexInquiryActivityChatImageBinding(rootLayout, rootLayout,
          chatPicView);
    }
    // Only chatPicView can be named here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
