/*
 * Binds the hs_hp_ic_health_helper_order layout, which inflate merges into a required parent group
 * that then serves as the root. bind looks up nine child views in a fixed sequence and stops with
 * an exception at the first one it cannot find. The nine are two ShadowLayout buttons, two
 * RelativeLayouts, four TextViews and a plain divider View. The consulting and unPayDrug groups
 * share the same shape: a button, a number text, a pay text and a RelativeLayout.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.lihang.ShadowLayout;

public final class HsHpIcHealthHelperOrderBinding implements ViewBinding {
  /**
   * This is not cast to any layout type, so bind accepts any View and the root is never narrowed
   * to a specific class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShadowLayout consOrderBtn;

  @NonNull
  public final TextView consultingOrderNumTV;

  @NonNull
  public final TextView consultingOrderPayTV;

  @NonNull
  public final RelativeLayout consultingOrderRL;

  /**
   * This is typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ShadowLayout unPayDrugOrderBtn;

  @NonNull
  public final TextView unPayDrugOrderNumTV;

  @NonNull
  public final TextView unPayDrugOrderPayTV;

  @NonNull
  public final RelativeLayout unPayDrugOrderRL;

  private HsHpIcHealthHelperOrderBinding(@NonNull View rootView,
      @NonNull ShadowLayout consOrderBtn, @NonNull TextView consultingOrderNumTV,
      @NonNull TextView consultingOrderPayTV, @NonNull RelativeLayout consultingOrderRL,
      @NonNull View dividerView, @NonNull ShadowLayout unPayDrugOrderBtn,
      @NonNull TextView unPayDrugOrderNumTV, @NonNull TextView unPayDrugOrderPayTV,
      @NonNull RelativeLayout unPayDrugOrderRL) {
    this.rootView = rootView;
    this.consOrderBtn = consOrderBtn;
    this.consultingOrderNumTV = consultingOrderNumTV;
    this.consultingOrderPayTV = consultingOrderPayTV;
    this.consultingOrderRL = consultingOrderRL;
    this.dividerView = dividerView;
    this.unPayDrugOrderBtn = unPayDrugOrderBtn;
    this.unPayDrugOrderNumTV = unPayDrugOrderNumTV;
    this.unPayDrugOrderPayTV = unPayDrugOrderPayTV;
    this.unPayDrugOrderRL = unPayDrugOrderRL;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpIcHealthHelperOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with a message naming the argument, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the views to it directly. Binding parent afterwards
    // works because the looked-up ids now sit beneath it.
    inflater.inflate(R.layout.hs_hp_ic_health_helper_order, parent);
    return bind(parent);
  }

  @NonNull
  public static HsHpIcHealthHelperOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first and breaks out on null, so the exception after the block names
    // the exact missing view. For example, if the first four views resolve but dividerView does
    // not, id equals R.id.dividerView when the message is built.
    missingId: {
      id = R.id.consOrderBtn;
      ShadowLayout consOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (consOrderBtn == null) {
        break missingId;
      }

      id = R.id.consultingOrderNumTV;
      TextView consultingOrderNumTV = ViewBindings.findChildViewById(rootView, id);
      if (consultingOrderNumTV == null) {
        break missingId;
      }

      id = R.id.consultingOrderPayTV;
      TextView consultingOrderPayTV = ViewBindings.findChildViewById(rootView, id);
      if (consultingOrderPayTV == null) {
        break missingId;
      }

      id = R.id.consultingOrderRL;
      RelativeLayout consultingOrderRL = ViewBindings.findChildViewById(rootView, id);
      if (consultingOrderRL == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderBtn;
      ShadowLayout unPayDrugOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderBtn == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderNumTV;
      TextView unPayDrugOrderNumTV = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderNumTV == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderPayTV;
      TextView unPayDrugOrderPayTV = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderPayTV == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderRL;
      RelativeLayout unPayDrugOrderRL = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderRL == null) {
        break missingId;
      }

      return new HsHpIcHealthHelperOrderBinding(rootView, consOrderBtn, consultingOrderNumTV,
          consultingOrderPayTV, consultingOrderRL, dividerView, unPayDrugOrderBtn,
          unPayDrugOrderNumTV, unPayDrugOrderPayTV, unPayDrugOrderRL);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
