/*
 * Binds the pay screen's layout to typed fields under a root LinearLayout: an amount area, a
 * notice view, the amount text, a bottom bar, a frame container and a round-corner pay button.
 * inflate creates the view tree from the layout resource and hands it to bind, while bind alone
 * can wrap a tree inflated elsewhere. bind fetches the six children in a fixed order and builds
 * the object only when every one is found. Each public field is therefore non-null for the
 * binding's life.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.recharge.R;

public final class HsActivityRechargePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout amountView;

  @NonNull
  public final CustomNoticeView noticeView;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final LinearLayout payBottomLayout;

  @NonNull
  public final FrameLayout payFrameLayout;

  @NonNull
  public final RoundCornerButton payButton;

  private HsActivityRechargePayBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout amountView, @NonNull CustomNoticeView noticeView,
      @NonNull TextView payAmountText, @NonNull LinearLayout payBottomLayout,
      @NonNull FrameLayout payFrameLayout, @NonNull RoundCornerButton payButton) {
    this.rootLayout = rootLayout;
    this.amountView = amountView;
    this.noticeView = noticeView;
    this.payAmountText = payAmountText;
    this.payBottomLayout = payBottomLayout;
    this.payFrameLayout = payFrameLayout;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_recharge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRechargePayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit. Each failed lookup breaks out with id still
    // holding the ID that just failed, so the thrown message names the first absent view. For
    // example, if the amount view and notice view are found but the amount text is not, the
    // message names payAmountTV.
    missingId: {
      id = R.id.amountView;
      RelativeLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.payAmountTV;
      TextView payAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payAmountText == null) {
        break missingId;
      }

      id = R.id.payBottomLayout;
      LinearLayout payBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBottomLayout == null) {
        break missingId;
      }

      id = R.id.payFrameLayout;
      FrameLayout payFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (payFrameLayout == null) {
        break missingId;
      }

      id = R.id.payRCB;
      RoundCornerButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root isn't a LinearLayout fails here
      // with ClassCastException even when all six children exist.
      return new HsActivityRechargePayBinding((LinearLayout) rootView, amountView, noticeView,
          payAmountText, payBottomLayout, payFrameLayout, payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
