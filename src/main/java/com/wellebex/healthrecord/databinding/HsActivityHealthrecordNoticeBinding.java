/*
 * Holds typed references to the hs_activity_healthrecord_notice layout: a LinearLayout root
 * holding a check box, a next button and a web view. bind looks the three up by id in that order
 * and throws a NullPointerException naming the first one missing, so a partly built binding is
 * never returned.
 */
package com.wellebex.healthrecord.databinding;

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
import com.wellebex.healthrecord.R;

public final class HsActivityHealthrecordNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox noticeCheckBox;

  @NonNull
  public final RoundCornerButton noticeNextButton;

  @NonNull
  public final CustomWebView noticeWebView;

  private HsActivityHealthrecordNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox noticeCheckBox, @NonNull RoundCornerButton noticeNextButton,
      @NonNull CustomWebView noticeWebView) {
    this.rootView = rootView;
    this.noticeCheckBox = noticeCheckBox;
    this.noticeNextButton = noticeNextButton;
    this.noticeWebView = noticeWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHealthrecordNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHealthrecordNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is always the layout's own top view, as
    // bind needs.
    View root = inflater.inflate(R.layout.hs_activity_healthrecord_notice, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHealthrecordNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regNoticeCheckBtn;
      CheckBox noticeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheckBox == null) {
        break missingId;
      }

      id = R.id.regNoticeNextBtn;
      RoundCornerButton noticeNextButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeNextButton == null) {
        break missingId;
      }

      // The web view is checked last, so the check box and button ids are reported first if
      // several are missing.
      id = R.id.regNoticeWebview;
      CustomWebView noticeWebView = ViewBindings.findChildViewById(rootView, id);
      if (noticeWebView == null) {
        break missingId;
      }

      return new HsActivityHealthrecordNoticeBinding((LinearLayout) rootView, noticeCheckBox,
          noticeNextButton, noticeWebView);
    }
    // Reached only by a break; id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
