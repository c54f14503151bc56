/*
 * Binds the recharge notice layout. inflate builds the tree, and bind finds its three required
 * children, a CheckBox, a RoundCornerButton and a CustomWebView. bind returns them with the
 * LinearLayout root or throws if any is absent, so an instance never holds null.
 */
package com.wellebex.recharge.databinding;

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
import com.wellebex.recharge.R;

public final class HsActivityRechargeNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox regNoticeCheckBtn;

  @NonNull
  public final RoundCornerButton regNoticeNextBtn;

  @NonNull
  public final CustomWebView regNoticeWebview;

  private HsActivityRechargeNoticeBinding(@NonNull LinearLayout rootView,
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
  public static HsActivityRechargeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRechargeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the new root, not parent, is returned, so bind gets the right view.
    // Parent, when given, still shapes the root's layout params, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.hs_activity_recharge_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRechargeNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // id is assigned before each lookup, so on a break it names the child that was not found;
    // checks stop at the first miss.
    missingId: {
      id = R.id.regNoticeCheckBtn;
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HsActivityRechargeNoticeBinding((LinearLayout) rootView, regNoticeCheckBtn,
          regNoticeNextBtn, regNoticeWebview);
    }
    // Produces a package:type/entry name, for example one ending in :id/regNoticeWebview when the
    // web view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
