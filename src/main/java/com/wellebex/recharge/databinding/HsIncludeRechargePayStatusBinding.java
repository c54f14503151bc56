/*
 * Binds the included pay-status block under a root LinearLayout: a result image, a result text and
 * tip, a receipt number, and three texts named for balance query, order and finish. bind checks
 * the seven children in a fixed order and creates the binding only when all are present; otherwise
 * it throws with the first absent ID. The result screen's binding calls this bind on its
 * includePayStatus view, and inflate serves standalone use.
 */
package com.wellebex.recharge.databinding;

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

import com.wellebex.recharge.R;

public final class HsIncludeRechargePayStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView balanceQueryText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView goOrderText;

  @NonNull
  public final TextView receiptNoText;

  /**
   * This is the only non-text child. A layout that puts another view type under this ID fails with
   * ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final ImageView rechResultImage;

  @NonNull
  public final TextView rechResultText;

  @NonNull
  public final TextView rechResultTipText;

  private HsIncludeRechargePayStatusBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView balanceQueryText, @NonNull TextView finishText,
      @NonNull TextView goOrderText, @NonNull TextView receiptNoText,
      @NonNull ImageView rechResultImage, @NonNull TextView rechResultText,
      @NonNull TextView rechResultTipText) {
    this.rootLayout = rootLayout;
    this.balanceQueryText = balanceQueryText;
    this.finishText = finishText;
    this.goOrderText = goOrderText;
    this.receiptNoText = receiptNoText;
    this.rechResultImage = rechResultImage;
    this.rechResultText = rechResultText;
    this.rechResultTipText = rechResultTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsIncludeRechargePayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeRechargePayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_include_recharge_pay_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeRechargePayStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balanceQueryTV;
      // The local's declared type drives the unchecked generic cast inside findChildViewById, so
      // this view must stay a TextView, or a subclass, in the layout.
      TextView balanceQueryText = ViewBindings.findChildViewById(rootView, id);
      if (balanceQueryText == null) {
        break missingId;
      }

      id = R.id.finishTV;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.goOrderTV;
      TextView goOrderText = ViewBindings.findChildViewById(rootView, id);
      if (goOrderText == null) {
        break missingId;
      }

      id = R.id.receiptNoTV;
      TextView receiptNoText = ViewBindings.findChildViewById(rootView, id);
      if (receiptNoText == null) {
        break missingId;
      }

      id = R.id.rechResultIV;
      ImageView rechResultImage = ViewBindings.findChildViewById(rootView, id);
      if (rechResultImage == null) {
        break missingId;
      }

      id = R.id.rechResultTV;
      TextView rechResultText = ViewBindings.findChildViewById(rootView, id);
      if (rechResultText == null) {
        break missingId;
      }

      id = R.id.rechResultTipTV;
      TextView rechResultTipText = ViewBindings.findChildViewById(rootView, id);
      if (rechResultTipText == null) {
        break missingId;
      }

      // The seven children are passed after the root, in the same order as the constructor
      // parameters. The six TextViews are interchangeable to the compiler, so reordering them here
      // would bind the wrong texts without error.
      return new HsIncludeRechargePayStatusBinding((LinearLayout) rootView, balanceQueryText,
          finishText, goOrderText, receiptNoText, rechResultImage, rechResultText,
          rechResultTipText);
    }
    // Only reached by a break. getResourceName turns the failing ID into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
