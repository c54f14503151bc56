/*
 * Binds the doctor empty state layout: a LinearLayout root with an image and a text. bind finds
 * onlineDocNodataImg, then viewDoctorEmptyText, throws a NullPointerException naming the first one
 * absent, and casts the root only after both are found.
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
 * Holds the views of wellebex_inquiry_view_doctor_nodata. Both children are required.
 */
public final class WellebexInquiryViewDoctorNodataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nodataImage;

  @NonNull
  public final TextView emptyText;

  private WellebexInquiryViewDoctorNodataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nodataImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.nodataImage = nodataImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryViewDoctorNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryViewDoctorNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_inquiry_view_doctor_nodata, parent, false);
    if (attachToParent) {
      // parent is touched only when attachToParent is true, and must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryViewDoctorNodataBinding bind(@NonNull View rootView) {
    int id;
    // With the image present but viewDoctorEmptyText missing, id already holds viewDoctorEmptyText
    // at the break, so the message names that text view.
    missingId: {
      // WellebexInquiryViewNoRecordBinding uses this same image id, so both layouts must declare
      // onlineDocNodataImg.
      id = R.id.onlineDocNodataImg;
      ImageView nodataImage = ViewBindings.findChildViewById(rootView, id);
      if (nodataImage == null) {
        break missingId;
      }

      id = R.id.viewDoctorEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException here.
      return new WellebexInquiryViewDoctorNodataBinding((LinearLayout) rootView, nodataImage,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
