/*
 * Binds the hs_inquiry_activity_doclist layout, whose only required child is the FrameLayout
 * inquiryDoclistContainer, to a typed holder. inflate creates the tree unattached, adds it to
 * parent only on request, then calls bind. bind fetches the container by ID and either builds the
 * holder or throws an exception that names the ID.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityDoclistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inquiryDoclistContainer;

  private HsInquiryActivityDoclistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inquiryDoclistContainer) {
    this.rootView = rootView;
    this.inquiryDoclistContainer = inquiryDoclistContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityDoclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityDoclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_inquiry_activity_doclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityDoclistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.inquiryDoclistContainer;
      FrameLayout inquiryDoclistContainer = ViewBindings.findChildViewById(rootView, id);
      if (inquiryDoclistContainer == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException here rather than taking the missing-view path below.
      return new HsInquiryActivityDoclistBinding((LinearLayout) rootView,
          inquiryDoclistContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the layout's ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
