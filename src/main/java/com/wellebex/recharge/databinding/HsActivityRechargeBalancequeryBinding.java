/*
 * Binds the balance-query layout to typed view references. Both inflate overloads build the view
 * tree and pass it to bind, which looks up twenty-two required children by id and hands them, with
 * the LinearLayout root, to the private constructor. Lookups happen once, at bind time, and a
 * missing child makes bind throw instead of returning a partial object, so every field of an
 * instance is non-null. bind can also be called on a tree inflated elsewhere, as long as its root
 * is a LinearLayout that holds all these ids.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.recharge.R;

public final class HsActivityRechargeBalancequeryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to LinearLayout, so a root of another
   * type throws ClassCastException there, after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aTypeContentTV;

  @NonNull
  public final RelativeLayout accountTypeLayout;

  @NonNull
  public final TextView accountTypeTV;

  /**
   * Held as plain View, as are patIDView and patNameView, so callers get only View methods on them
   * without a cast.
   */
  @NonNull
  public final View accountTypeView;

  @NonNull
  public final TextView balContentTV;

  @NonNull
  public final TextView balaQueryTimeTV;

  @NonNull
  public final RelativeLayout balanceLayout;

  @NonNull
  public final CustomNoticeView balanceQueryNV;

  @NonNull
  public final TextView balanceTV;

  @NonNull
  public final TextView contRecharTV;

  @NonNull
  public final TextView finishTV;

  @NonNull
  public final TextView goOrderTV;

  @NonNull
  public final TextView patIDCardTV;

  @NonNull
  public final TextView patIDCotentTV;

  @NonNull
  public final RelativeLayout patIDLayout;

  @NonNull
  public final TextView patIDTV;

  @NonNull
  public final View patIDView;

  @NonNull
  public final RelativeLayout patNameLayout;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final View patNameView;

  @NonNull
  public final LinearLayout rechaAmountLayout;

  @NonNull
  public final LinearLayout rechargeTopLayout;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private HsActivityRechargeBalancequeryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aTypeContentTV, @NonNull RelativeLayout accountTypeLayout,
      @NonNull TextView accountTypeTV, @NonNull View accountTypeView,
      @NonNull TextView balContentTV, @NonNull TextView balaQueryTimeTV,
      @NonNull RelativeLayout balanceLayout, @NonNull CustomNoticeView balanceQueryNV,
      @NonNull TextView balanceTV, @NonNull TextView contRecharTV, @NonNull TextView finishTV,
      @NonNull TextView goOrderTV, @NonNull TextView patIDCardTV, @NonNull TextView patIDCotentTV,
      @NonNull RelativeLayout patIDLayout, @NonNull TextView patIDTV, @NonNull View patIDView,
      @NonNull RelativeLayout patNameLayout, @NonNull TextView patNameTV,
      @NonNull View patNameView, @NonNull LinearLayout rechaAmountLayout,
      @NonNull LinearLayout rechargeTopLayout) {
    this.rootView = rootView;
    this.aTypeContentTV = aTypeContentTV;
    this.accountTypeLayout = accountTypeLayout;
    this.accountTypeTV = accountTypeTV;
    this.accountTypeView = accountTypeView;
    this.balContentTV = balContentTV;
    this.balaQueryTimeTV = balaQueryTimeTV;
    this.balanceLayout = balanceLayout;
    this.balanceQueryNV = balanceQueryNV;
    this.balanceTV = balanceTV;
    this.contRecharTV = contRecharTV;
    this.finishTV = finishTV;
    this.goOrderTV = goOrderTV;
    this.patIDCardTV = patIDCardTV;
    this.patIDCotentTV = patIDCotentTV;
    this.patIDLayout = patIDLayout;
    this.patIDTV = patIDTV;
    this.patIDView = patIDView;
    this.patNameLayout = patNameLayout;
    this.patNameTV = patNameTV;
    this.patNameView = patNameView;
    this.rechaAmountLayout = rechaAmountLayout;
    this.rechargeTopLayout = rechargeTopLayout;
  }

  /**
   * Returns the view given to bind, through which the whole layout is attached or shown.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into layout params; the
   * container it is later added to decides them.
   */
  @NonNull
  public static HsActivityRechargeBalancequeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, since parent.addView is then called.
   */
  @NonNull
  public static HsActivityRechargeBalancequeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, which is
    // the view bind needs. Parent still supplies the layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.hs_activity_recharge_balancequery, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child, using the params built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order and stops at the first missing one, so the error names only
   * that id and later views are never looked up.
   */
  @NonNull
  public static HsActivityRechargeBalancequeryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // id is set before each lookup so that, after a break, it still holds the failing id for the
    // code below the block.
    missingId: {
      id = R.id.aTypeContentTV;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of counting as missing.
      TextView aTypeContentTV = ViewBindings.findChildViewById(rootView, id);
      if (aTypeContentTV == null) {
        break missingId;
      }

      id = R.id.accountTypeLayout;
      RelativeLayout accountTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.accountTypeTV;
      TextView accountTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTV == null) {
        break missingId;
      }

      id = R.id.accountTypeView;
      View accountTypeView = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeView == null) {
        break missingId;
      }

      id = R.id.balContentTV;
      TextView balContentTV = ViewBindings.findChildViewById(rootView, id);
      if (balContentTV == null) {
        break missingId;
      }

      id = R.id.balaQueryTimeTV;
      TextView balaQueryTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (balaQueryTimeTV == null) {
        break missingId;
      }

      id = R.id.balanceLayout;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      // Typed as CustomNoticeView, so the layout element under this id must be that class or a
      // subclass.
      id = R.id.balanceQueryNV;
      CustomNoticeView balanceQueryNV = ViewBindings.findChildViewById(rootView, id);
      if (balanceQueryNV == null) {
        break missingId;
      }

      id = R.id.balanceTV;
      TextView balanceTV = ViewBindings.findChildViewById(rootView, id);
      if (balanceTV == null) {
        break missingId;
      }

      id = R.id.contRecharTV;
      TextView contRecharTV = ViewBindings.findChildViewById(rootView, id);
      if (contRecharTV == null) {
        break missingId;
      }

      id = R.id.finishTV;
      TextView finishTV = ViewBindings.findChildViewById(rootView, id);
      if (finishTV == null) {
        break missingId;
      }

      id = R.id.goOrderTV;
      TextView goOrderTV = ViewBindings.findChildViewById(rootView, id);
      if (goOrderTV == null) {
        break missingId;
      }

      id = R.id.patIDCardTV;
      TextView patIDCardTV = ViewBindings.findChildViewById(rootView, id);
      if (patIDCardTV == null) {
        break missingId;
      }

      id = R.id.patIDCotentTV;
      TextView patIDCotentTV = ViewBindings.findChildViewById(rootView, id);
      if (patIDCotentTV == null) {
        break missingId;
      }

      id = R.id.patIDLayout;
      RelativeLayout patIDLayout = ViewBindings.findChildViewById(rootView, id);
      if (patIDLayout == null) {
        break missingId;
      }

      id = R.id.patIDTV;
      TextView patIDTV = ViewBindings.findChildViewById(rootView, id);
      if (patIDTV == null) {
        break missingId;
      }

      id = R.id.patIDView;
      View patIDView = ViewBindings.findChildViewById(rootView, id);
      if (patIDView == null) {
        break missingId;
      }

      id = R.id.patNameLayout;
      RelativeLayout patNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNameLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.patNameView;
      View patNameView = ViewBindings.findChildViewById(rootView, id);
      if (patNameView == null) {
        break missingId;
      }

      id = R.id.rechaAmountLayout;
      LinearLayout rechaAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechaAmountLayout == null) {
        break missingId;
      }

      id = R.id.rechargeTopLayout;
      LinearLayout rechargeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTopLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view.
      return new HsActivityRechargeBalancequeryBinding((LinearLayout) rootView, aTypeContentTV,
          accountTypeLayout, accountTypeTV, accountTypeView, balContentTV, balaQueryTimeTV,
          balanceLayout, balanceQueryNV, balanceTV, contRecharTV, finishTV, goOrderTV, patIDCardTV,
          patIDCotentTV, patIDLayout, patIDTV, patIDView, patNameLayout, patNameTV, patNameView,
          rechaAmountLayout, rechargeTopLayout);
    }
    // Converts the numeric id to its package:type/entry name, so a missing finishTV gives a
    // message ending in :id/finishTV.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
