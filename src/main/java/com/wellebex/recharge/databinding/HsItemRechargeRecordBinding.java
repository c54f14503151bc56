/*
 * Binds one recharge-record list row to its views: a root ConstraintLayout and fourteen TextViews
 * that form seven title/value pairs. Both inflate overloads inflate the row layout and then pass
 * it to bind. bind looks up every child by id and creates the binding only when all fourteen are
 * found. It throws before creating the binding if any one is absent, so the public fields of a
 * returned binding are never null.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.recharge.R;

public final class HsItemRechargeRecordBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it, and callers add it to a
   * container or return it as a list item view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each title TextView is followed by the value TextView of the same pair; all are filled in only
   * by bind after a successful lookup.
   */
  @NonNull
  public final TextView accountTypeTitleTV;

  @NonNull
  public final TextView accountTypeValueTV;

  @NonNull
  public final TextView orderNoTitleTV;

  @NonNull
  public final TextView orderNoValueTV;

  @NonNull
  public final TextView patIdTitleTV;

  @NonNull
  public final TextView patIdValueTV;

  @NonNull
  public final TextView payTypeTitleTV;

  @NonNull
  public final TextView payTypeValueTV;

  @NonNull
  public final TextView recharBalaTitleTV;

  @NonNull
  public final TextView recharBalaValueTV;

  @NonNull
  public final TextView recharStateTitleTV;

  @NonNull
  public final TextView recharStateValueTV;

  @NonNull
  public final TextView recharTimeTitleTV;

  @NonNull
  public final TextView recharTimeValueTV;

  /**
   * Private, so bind is the only way to build an instance, and only after every view has been
   * checked.
   */
  private HsItemRechargeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTypeTitleTV, @NonNull TextView accountTypeValueTV,
      @NonNull TextView orderNoTitleTV, @NonNull TextView orderNoValueTV,
      @NonNull TextView patIdTitleTV, @NonNull TextView patIdValueTV,
      @NonNull TextView payTypeTitleTV, @NonNull TextView payTypeValueTV,
      @NonNull TextView recharBalaTitleTV, @NonNull TextView recharBalaValueTV,
      @NonNull TextView recharStateTitleTV, @NonNull TextView recharStateValueTV,
      @NonNull TextView recharTimeTitleTV, @NonNull TextView recharTimeValueTV) {
    this.rootView = rootView;
    this.accountTypeTitleTV = accountTypeTitleTV;
    this.accountTypeValueTV = accountTypeValueTV;
    this.orderNoTitleTV = orderNoTitleTV;
    this.orderNoValueTV = orderNoValueTV;
    this.patIdTitleTV = patIdTitleTV;
    this.patIdValueTV = patIdValueTV;
    this.payTypeTitleTV = payTypeTitleTV;
    this.payTypeValueTV = payTypeValueTV;
    this.recharBalaTitleTV = recharBalaTitleTV;
    this.recharBalaValueTV = recharBalaValueTV;
    this.recharStateTitleTV = recharStateTitleTV;
    this.recharStateValueTV = recharStateValueTV;
    this.recharTimeTitleTV = recharTimeTitleTV;
    this.recharTimeValueTV = recharTimeValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params; attaching is done
    // by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_item_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemRechargeRecordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the view that was
    // missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below; the
    // return inside is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.accountTypeTitleTV;
      // findChildViewById searches the descendants of rootView for a view with this id.
      TextView accountTypeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTitleTV == null) {
        break missingId;
      }

      id = R.id.accountTypeValueTV;
      TextView accountTypeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeValueTV == null) {
        break missingId;
      }

      id = R.id.orderNoTitleTV;
      TextView orderNoTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTitleTV == null) {
        break missingId;
      }

      id = R.id.orderNoValueTV;
      TextView orderNoValueTV = ViewBindings.findChildViewById(rootView, id);
      if (orderNoValueTV == null) {
        break missingId;
      }

      id = R.id.patIdTitleTV;
      TextView patIdTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdTitleTV == null) {
        break missingId;
      }

      id = R.id.patIdValueTV;
      TextView patIdValueTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdValueTV == null) {
        break missingId;
      }

      id = R.id.payTypeTitleTV;
      TextView payTypeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitleTV == null) {
        break missingId;
      }

      id = R.id.payTypeValueTV;
      TextView payTypeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (payTypeValueTV == null) {
        break missingId;
      }

      id = R.id.recharBalaTitleTV;
      TextView recharBalaTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (recharBalaTitleTV == null) {
        break missingId;
      }

      id = R.id.recharBalaValueTV;
      TextView recharBalaValueTV = ViewBindings.findChildViewById(rootView, id);
      if (recharBalaValueTV == null) {
        break missingId;
      }

      id = R.id.recharStateTitleTV;
      TextView recharStateTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (recharStateTitleTV == null) {
        break missingId;
      }

      id = R.id.recharStateValueTV;
      TextView recharStateValueTV = ViewBindings.findChildViewById(rootView, id);
      if (recharStateValueTV == null) {
        break missingId;
      }

      id = R.id.recharTimeTitleTV;
      TextView recharTimeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (recharTimeTitleTV == null) {
        break missingId;
      }

      id = R.id.recharTimeValueTV;
      TextView recharTimeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (recharTimeValueTV == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new HsItemRechargeRecordBinding((ConstraintLayout) rootView, accountTypeTitleTV,
          accountTypeValueTV, orderNoTitleTV, orderNoValueTV, patIdTitleTV, patIdValueTV,
          payTypeTitleTV, payTypeValueTV, recharBalaTitleTV, recharBalaValueTV, recharStateTitleTV,
          recharStateValueTV, recharTimeTitleTV, recharTimeValueTV);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
