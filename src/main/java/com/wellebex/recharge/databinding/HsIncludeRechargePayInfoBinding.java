/*
 * Binds the included pay-info block, a root LinearLayout holding seven entries: account type,
 * patient ID, fee, order number, pay type, recharge time and remainder. Each entry appears as a
 * LinearLayout field paired with the TextView that shows its value, and the remainder entry also
 * exposes its title text, giving fifteen child fields. bind resolves them in declaration order,
 * stops at the first absent one and throws naming it. On success every field points into the same
 * tree returned by getRoot. The binding comes either from inflate for standalone use or from the
 * result screen's binding, which passes the include's root to bind.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.recharge.R;

public final class HsIncludeRechargePayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The entry containers and their value texts are separate fields. A caller can change a whole
   * entry's visibility through the container while setting its value through the text.
   */
  @NonNull
  public final LinearLayout accountTypeLayout;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final LinearLayout patIdLayout;

  @NonNull
  public final TextView patIdText;

  @NonNull
  public final LinearLayout payFeeLayout;

  @NonNull
  public final TextView payFeeText;

  @NonNull
  public final LinearLayout payOrderNoLayout;

  @NonNull
  public final TextView payOrderNoText;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final TextView payTypeText;

  @NonNull
  public final LinearLayout rechargeTimeLayout;

  @NonNull
  public final TextView rechargeTimeText;

  @NonNull
  public final LinearLayout remainderLayout;

  @NonNull
  public final TextView remainderText;

  /**
   * This is the only title field. The remainder entry is the one whose caption is exposed, so its
   * heading can be changed from code while the other entries keep whatever caption the layout
   * gives them.
   */
  @NonNull
  public final TextView remainderTitleText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private HsIncludeRechargePayInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout accountTypeLayout, @NonNull TextView accountTypeText,
      @NonNull LinearLayout patIdLayout, @NonNull TextView patIdText,
      @NonNull LinearLayout payFeeLayout, @NonNull TextView payFeeText,
      @NonNull LinearLayout payOrderNoLayout, @NonNull TextView payOrderNoText,
      @NonNull LinearLayout payTypeLayout, @NonNull TextView payTypeText,
      @NonNull LinearLayout rechargeTimeLayout, @NonNull TextView rechargeTimeText,
      @NonNull LinearLayout remainderLayout, @NonNull TextView remainderText,
      @NonNull TextView remainderTitleText) {
    this.rootLayout = rootLayout;
    this.accountTypeLayout = accountTypeLayout;
    this.accountTypeText = accountTypeText;
    this.patIdLayout = patIdLayout;
    this.patIdText = patIdText;
    this.payFeeLayout = payFeeLayout;
    this.payFeeText = payFeeText;
    this.payOrderNoLayout = payOrderNoLayout;
    this.payOrderNoText = payOrderNoText;
    this.payTypeLayout = payTypeLayout;
    this.payTypeText = payTypeText;
    this.rechargeTimeLayout = rechargeTimeLayout;
    this.rechargeTimeText = rechargeTimeText;
    this.remainderLayout = remainderLayout;
    this.remainderText = remainderText;
    this.remainderTitleText = remainderTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsIncludeRechargePayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeRechargePayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_include_recharge_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeRechargePayInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountTypeLayout;
      LinearLayout accountTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.accountTypeTV;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      // The resource IDs differ in case from the field names: patIDLayout becomes patIdLayout and
      // payOrdernoTV becomes payOrderNoText. Search the layout by the ID shown here rather than by
      // the field name.
      id = R.id.patIDLayout;
      LinearLayout patIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (patIdLayout == null) {
        break missingId;
      }

      id = R.id.patIDTV;
      TextView patIdText = ViewBindings.findChildViewById(rootView, id);
      if (patIdText == null) {
        break missingId;
      }

      id = R.id.payFeeLayout;
      LinearLayout payFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payFeeLayout == null) {
        break missingId;
      }

      id = R.id.payFeeTV;
      TextView payFeeText = ViewBindings.findChildViewById(rootView, id);
      if (payFeeText == null) {
        break missingId;
      }

      id = R.id.payOrdernoLayout;
      LinearLayout payOrderNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (payOrderNoLayout == null) {
        break missingId;
      }

      id = R.id.payOrdernoTV;
      TextView payOrderNoText = ViewBindings.findChildViewById(rootView, id);
      if (payOrderNoText == null) {
        break missingId;
      }

      id = R.id.payTypeLayout;
      LinearLayout payTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLayout == null) {
        break missingId;
      }

      id = R.id.payTypeTV;
      TextView payTypeText = ViewBindings.findChildViewById(rootView, id);
      if (payTypeText == null) {
        break missingId;
      }

      id = R.id.rechargeTimeLayout;
      LinearLayout rechargeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTimeLayout == null) {
        break missingId;
      }

      id = R.id.rechargeTimeTV;
      TextView rechargeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTimeText == null) {
        break missingId;
      }

      id = R.id.remainderLayout;
      LinearLayout remainderLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainderLayout == null) {
        break missingId;
      }

      id = R.id.remainderTV;
      TextView remainderText = ViewBindings.findChildViewById(rootView, id);
      if (remainderText == null) {
        break missingId;
      }

      id = R.id.remainderTitleTV;
      TextView remainderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (remainderTitleText == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list. Since many
      // arguments share a type, a swapped pair such as payTypeText and payFeeText would compile
      // and bind the wrong views silently.
      return new HsIncludeRechargePayInfoBinding((LinearLayout) rootView, accountTypeLayout,
          accountTypeText, patIdLayout, patIdText, payFeeLayout, payFeeText, payOrderNoLayout,
          payOrderNoText, payTypeLayout, payTypeText, rechargeTimeLayout, rechargeTimeText,
          remainderLayout, remainderText, remainderTitleText);
    }
    // Reached only through a break. id is whichever of the fifteen lookups failed first, and later
    // IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
