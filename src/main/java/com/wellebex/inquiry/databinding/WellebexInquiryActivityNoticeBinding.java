/*
 * Gives code typed, non-null access to a check box, a rounded next button and a custom web view
 * found under a LinearLayout root. Inflating goes through the layout inflater and then bind. bind
 * checks the three children in a fixed order and either builds the binding or throws, naming the
 * first one it could not find. The binding holds no state beyond the root and the three view
 * references.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.inquiry.R;

/**
 * Typed handles to the views of wellebex_inquiry_activity_notice: a check box, a next button and a
 * web view under a LinearLayout root.
 */
public final class WellebexInquiryActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox regNoticeCheckBtn;

  @NonNull
  public final RoundCornerButton regNoticeNextBtn;

  @NonNull
  public final CustomWebView regNoticeWebview;

  private WellebexInquiryActivityNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox regNoticeCheckBtn, @NonNull RoundCornerButton regNoticeNextBtn,
      @NonNull CustomWebView regNoticeWebview) {
    this.rootView = rootView;
    this.regNoticeCheckBtn = regNoticeCheckBtn;
    this.regNoticeNextBtn = regNoticeNextBtn;
    this.regNoticeWebview = regNoticeWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind requires,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_notice, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityNoticeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order check box, button, web view. If two of them are missing, the
    // exception names whichever comes first in that order.
    missingId: {
      id = R.id.regNoticeCheckBtn;
      // findChildViewById is generic, so a view of the wrong type under this id fails with
      // ClassCastException at the assignment, before the null check is reached.
      CheckBox regNoticeCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (regNoticeCheckBtn == null) {
        break missingId;
      }

      id = R.id.regNoticeNextBtn;
      RoundCornerButton regNoticeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (regNoticeNextBtn == null) {
        break missingId;
      }

      id = R.id.regNoticeWebview;
      CustomWebView regNoticeWebview = ViewBindings.findChildViewById(rootView, id);
      if (regNoticeWebview == null) {
        break missingId;
      }

      // Only the root needs an explicit cast, and it must be a LinearLayout. The children are
      // already typed by their assignments.
      return new WellebexInquiryActivityNoticeBinding((LinearLayout) rootView, regNoticeCheckBtn,
          regNoticeNextBtn, regNoticeWebview);
    }
    // This is reached only through a break, so id always holds the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
