/*
 * Binds the no record empty state layout: a LinearLayout root with an image and a text. bind
 * checks onlineDocNodataImg first and viewRecordEmptyText second, throwing a NullPointerException
 * with the missing id's resource name, and builds the instance only when both exist.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the views of wellebex_inquiry_view_no_record. Both children are required.
 */
public final class WellebexInquiryViewNoRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noRecordImage;

  @NonNull
  public final TextView emptyText;

  private WellebexInquiryViewNoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noRecordImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.noRecordImage = noRecordImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryViewNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryViewNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_inquiry_view_no_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; inflation itself is always
      // detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryViewNoRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is shared with WellebexInquiryViewDoctorNodataBinding; in bind, only the text id,
      // viewRecordEmptyText, tells the two layouts apart.
      id = R.id.onlineDocNodataImg;
      ImageView noRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (noRecordImage == null) {
        break missingId;
      }

      id = R.id.viewRecordEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a LinearLayout throws ClassCastException.
      return new WellebexInquiryViewNoRecordBinding((LinearLayout) rootView, noRecordImage,
          emptyText);
    }
    // Reached only by a break, so id is the lookup that returned null; for a missing
    // onlineDocNodataImg the text lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
