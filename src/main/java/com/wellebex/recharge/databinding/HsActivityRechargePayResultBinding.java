/*
 * Binds the payment result screen: a notice view plus two included sub-layouts, each wrapped in
 * its own binding so their children are reached as payInfo.x and payStatus.x. bind finds each
 * include's root by the ID set on the include and passes it to that include's bind, which does its
 * own lookups. The object exists only after the notice view and both nested bindings succeed.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.recharge.R;

public final class HsActivityRechargePayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomNoticeView noticeView;

  @NonNull
  public final HsIncludeRechargePayInfoBinding payInfo;

  @NonNull
  public final HsIncludeRechargePayStatusBinding payStatus;

  private HsActivityRechargePayResultBinding(@NonNull LinearLayout rootLayout,
      @NonNull CustomNoticeView noticeView, @NonNull HsIncludeRechargePayInfoBinding payInfo,
      @NonNull HsIncludeRechargePayStatusBinding payStatus) {
    this.rootLayout = rootLayout;
    this.noticeView = noticeView;
    this.payInfo = payInfo;
    this.payStatus = payStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityRechargePayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRechargePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_recharge_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRechargePayResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.includePayInfo;
      // Kept as a plain View because the include's inner fields are read by the nested binding,
      // not here.
      View payInfo = ViewBindings.findChildViewById(rootView, id);
      if (payInfo == null) {
        break missingId;
      }
      // If an inner child of the include is absent, the nested bind throws its own
      // NullPointerException naming that inner ID, so this outer message path is not reached for
      // it.
      HsIncludeRechargePayInfoBinding binding_payInfo = HsIncludeRechargePayInfoBinding.bind(payInfo);

      id = R.id.includePayStatus;
      // Searched only after the info include bound fully, so a broken info include is reported
      // before the status include is checked.
      View payStatus = ViewBindings.findChildViewById(rootView, id);
      if (payStatus == null) {
        break missingId;
      }
      HsIncludeRechargePayStatusBinding binding_payStatus = HsIncludeRechargePayStatusBinding.bind(payStatus);

      return new HsActivityRechargePayResultBinding((LinearLayout) rootView, noticeView,
          binding_payInfo, binding_payStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
