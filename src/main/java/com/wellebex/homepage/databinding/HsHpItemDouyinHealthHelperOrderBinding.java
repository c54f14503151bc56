/*
 * Binds an item with a LinearLayout root holding two RelativeLayout rows, each with a number text
 * and a pay text, plus a divider view. Both inflate overloads end in bind, which resolves seven
 * children by ID in a fixed order and throws a NullPointerException naming the first missing ID.
 * Every field is final and checked non-null before construction, so callers can use each view
 * without null checks.
 */
package com.wellebex.homepage.databinding;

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

import com.wellebex.homepage.R;

public final class HsHpItemDouyinHealthHelperOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView consultingOrderNumText;

  @NonNull
  public final TextView consultingOrderPayText;

  @NonNull
  public final RelativeLayout consultingOrderLayout;

  /**
   * dividerView is typed as plain View, so any view class is accepted for that ID.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView unPayDrugOrderNumText;

  @NonNull
  public final TextView unPayDrugOrderPayText;

  @NonNull
  public final RelativeLayout unPayDrugOrderLayout;

  private HsHpItemDouyinHealthHelperOrderBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView consultingOrderNumText, @NonNull TextView consultingOrderPayText,
      @NonNull RelativeLayout consultingOrderLayout, @NonNull View dividerView,
      @NonNull TextView unPayDrugOrderNumText, @NonNull TextView unPayDrugOrderPayText,
      @NonNull RelativeLayout unPayDrugOrderLayout) {
    this.rootLayout = rootLayout;
    this.consultingOrderNumText = consultingOrderNumText;
    this.consultingOrderPayText = consultingOrderPayText;
    this.consultingOrderLayout = consultingOrderLayout;
    this.dividerView = dividerView;
    this.unPayDrugOrderNumText = unPayDrugOrderNumText;
    this.unPayDrugOrderPayText = unPayDrugOrderPayText;
    this.unPayDrugOrderLayout = unPayDrugOrderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemDouyinHealthHelperOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only its own layout attributes and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemDouyinHealthHelperOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The flag is handled by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_item_douyin_health_helper_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemDouyinHealthHelperOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Order matters for reporting. If both consultingOrderPayTV and unPayDrugOrderRL are absent,
      // the message names consultingOrderPayTV, because the break happens at the second lookup and
      // id is never reassigned.
      id = R.id.consultingOrderNumTV;
      TextView consultingOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (consultingOrderNumText == null) {
        break missingId;
      }

      id = R.id.consultingOrderPayTV;
      TextView consultingOrderPayText = ViewBindings.findChildViewById(rootView, id);
      if (consultingOrderPayText == null) {
        break missingId;
      }

      id = R.id.consultingOrderRL;
      // Each row layout is looked up after the text views that precede it, so a missing row is
      // reported only when those lookups succeeded.
      RelativeLayout consultingOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultingOrderLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderNumTV;
      TextView unPayDrugOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderNumText == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderPayTV;
      TextView unPayDrugOrderPayText = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderPayText == null) {
        break missingId;
      }

      id = R.id.unPayDrugOrderRL;
      RelativeLayout unPayDrugOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (unPayDrugOrderLayout == null) {
        break missingId;
      }

      // Construction happens only after all seven lookups. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new HsHpItemDouyinHealthHelperOrderBinding((LinearLayout) rootView,
          consultingOrderNumText, consultingOrderPayText, consultingOrderLayout, dividerView,
          unPayDrugOrderNumText, unPayDrugOrderPayText, unPayDrugOrderLayout);
    }
    // The ID held in id at the break is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
