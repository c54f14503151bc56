/*
 * Binds the hs_register_pay_center view tree to typed references. inflate builds the tree and
 * passes it to bind, which finds eight required child views by id and builds the binding only when
 * all are present. A missing view stops bind at that lookup and throws a NullPointerException
 * naming it, so callers never see a null field. The root must be a LinearLayout, and getRoot
 * returns it.
 */
package com.wellebex.register.databinding;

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
import com.wellebex.register.R;

/**
 * Typed view references for hs_register_pay_center. wellebexWholeView is a RelativeLayout here but
 * a LinearLayout in the schedule list binding, so its type depends on which binding holds it.
 */
public final class HsRegisterPayCenterBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeTV;

  @NonNull
  public final TextView feeTypeTV;

  @NonNull
  public final CustomNoticeView wellebexNoticeView;

  @NonNull
  public final RelativeLayout wellebexWholeView;

  @NonNull
  public final LinearLayout payBottomLayout;

  @NonNull
  public final TextView payCountDownTV;

  @NonNull
  public final FrameLayout payFrameLayout;

  @NonNull
  public final RoundCornerButton payRCB;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; the arguments are
   * stored without further checks.
   */
  private HsRegisterPayCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView feeTV,
      @NonNull TextView feeTypeTV, @NonNull CustomNoticeView wellebexNoticeView,
      @NonNull RelativeLayout wellebexWholeView, @NonNull LinearLayout payBottomLayout,
      @NonNull TextView payCountDownTV, @NonNull FrameLayout payFrameLayout,
      @NonNull RoundCornerButton payRCB) {
    this.rootView = rootView;
    this.feeTV = feeTV;
    this.feeTypeTV = feeTypeTV;
    this.wellebexNoticeView = wellebexNoticeView;
    this.wellebexWholeView = wellebexWholeView;
    this.payBottomLayout = payBottomLayout;
    this.payCountDownTV = payCountDownTV;
    this.payFrameLayout = payFrameLayout;
    this.payRCB = payRCB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsRegisterPayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving placement of the root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsRegisterPayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent build the root's layout params without adding it. The
    // add happens just below and only on request, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hs_register_pay_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind propagates out of inflate; when attachToParent was true, the root
    // is already in parent by then.
    return bind(root);
  }

  @NonNull
  public static HsRegisterPayCenterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      // Checks go in declaration order. If payCountDownTV and payRCB are both missing, the break
      // fires at payCountDownTV and only that name is reported.
      id = R.id.feeTV;
      TextView feeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTV == null) {
        break missingId;
      }

      id = R.id.feeTypeTV;
      TextView feeTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTypeTV == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView wellebexNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoticeView == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      // The lookup result takes its type from this declaration, so a view with this id that is not
      // a RelativeLayout throws ClassCastException here rather than being reported as missing.
      RelativeLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.payBottomLayout;
      LinearLayout payBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBottomLayout == null) {
        break missingId;
      }

      id = R.id.payCountDownTV;
      TextView payCountDownTV = ViewBindings.findChildViewById(rootView, id);
      if (payCountDownTV == null) {
        break missingId;
      }

      id = R.id.payFrameLayout;
      FrameLayout payFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (payFrameLayout == null) {
        break missingId;
      }

      id = R.id.payRCB;
      RoundCornerButton payRCB = ViewBindings.findChildViewById(rootView, id);
      if (payRCB == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new HsRegisterPayCenterBinding((LinearLayout) rootView, feeTV, feeTypeTV,
          wellebexNoticeView, wellebexWholeView, payBottomLayout, payCountDownTV, payFrameLayout,
          payRCB);
    }
    // id is left on the first failed lookup, so getResourceName produces that view's
    // package:type/entry name, for example ending in id/payRCB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
