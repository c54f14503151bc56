/*
 * Wraps the hs_inquiry_activity_doc_sches layout in an object holding its LinearLayout root and
 * three required children: a LinearLayout, an ObservableScrollView and a ScrollView. Both inflate
 * overloads build the view tree and end in bind. bind looks the three IDs up in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.ObservableScrollView;
import com.wellebex.inquiry.R;

public final class HsInquiryActivityDocSchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout docGridRootLayout;

  @NonNull
  public final ObservableScrollView docObserScrollView;

  @NonNull
  public final ScrollView docScrollView;

  private HsInquiryActivityDocSchesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout docGridRootLayout, @NonNull ObservableScrollView docObserScrollView,
      @NonNull ScrollView docScrollView) {
    this.rootView = rootView;
    this.docGridRootLayout = docGridRootLayout;
    this.docObserScrollView = docObserScrollView;
    this.docScrollView = docScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityDocSchesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityDocSchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens below through addView,
    // so passing true with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.hs_inquiry_activity_doc_sches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityDocSchesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.docGridRootLayout;
      LinearLayout docGridRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (docGridRootLayout == null) {
        break missingId;
      }

      // Worked case: if docGridRootLayout is found but this view is absent, id is
      // R.id.docObserScrollView at the break, so the message names it and docScrollView is never
      // searched.
      id = R.id.docObserScrollView;
      ObservableScrollView docObserScrollView = ViewBindings.findChildViewById(rootView, id);
      if (docObserScrollView == null) {
        break missingId;
      }

      id = R.id.docScrollView;
      ScrollView docScrollView = ViewBindings.findChildViewById(rootView, id);
      if (docScrollView == null) {
        break missingId;
      }

      return new HsInquiryActivityDocSchesBinding((LinearLayout) rootView, docGridRootLayout,
          docObserScrollView, docScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
