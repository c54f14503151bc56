/*
 * Binds the hs_view_prp_continue_drug_item layout to four TextViews and one plain View. Both
 * inflate overloads create the tree and hand it to bind, which resolves the five IDs in a fixed
 * order. bind throws NullPointerException naming the first ID not found, and otherwise builds the
 * binding through the private constructor. The references are final, so a binding belongs to one
 * view tree for its life, and a re-inflated tree needs a new bind call.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

/**
 * The original layout is {@code hs_view_prp_continue_drug_item.xml}.
 */
public final class HsViewPrpContinueDrugItemBinding implements ViewBinding {
  /**
   * 根视图布局
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 生产单位
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView companyTV;

  /**
   * 说明书
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView explainTV;

  /**
   * 药品名称
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView nameTV;

  /**
   * 规格
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView specificationTV;

  /**
   * 标题空白
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final View titleSpaceView;

  private HsViewPrpContinueDrugItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView companyTV, @NonNull TextView explainTV, @NonNull TextView nameTV,
      @NonNull TextView specificationTV, @NonNull View titleSpaceView) {
    this.rootLayout = rootLayout;
    this.companyTV = companyTV;
    this.explainTV = explainTV;
    this.nameTV = nameTV;
    this.specificationTV = specificationTV;
    this.titleSpaceView = titleSpaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsViewPrpContinueDrugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsViewPrpContinueDrugItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent is honored by addView below, which
    // throws NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.hs_view_prp_continue_drug_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsViewPrpContinueDrugItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order from companyTV to titleSpaceView. If companyTV and nameTV
      // are both missing, only companyTV is named.
      TextView companyTV = ViewBindings.findChildViewById(rootView, R.id.companyTV);
      if (companyTV == null) {
        id = R.id.companyTV;
        break missingId;
      }

      TextView explainTV = ViewBindings.findChildViewById(rootView, R.id.explainTV);
      if (explainTV == null) {
        id = R.id.explainTV;
        break missingId;
      }

      TextView nameTV = ViewBindings.findChildViewById(rootView, R.id.nameTV);
      if (nameTV == null) {
        id = R.id.nameTV;
        break missingId;
      }

      TextView specificationTV = ViewBindings.findChildViewById(rootView, R.id.specificationTV);
      if (specificationTV == null) {
        id = R.id.specificationTV;
        break missingId;
      }

      // titleSpaceView is bound as a plain View, so any view type with this ID passes the lookup.
      View titleSpaceView = ViewBindings.findChildViewById(rootView, R.id.titleSpaceView);
      if (titleSpaceView == null) {
        id = R.id.titleSpaceView;
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new HsViewPrpContinueDrugItemBinding((LinearLayout) rootView, companyTV, explainTV,
          nameTV, specificationTV, titleSpaceView);
    }
    // The message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
