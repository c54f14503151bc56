/*
 * Binds the hs_include_prp_drug_info layout: a LinearLayout root holding a RelativeLayout
 * (prpDrugItemLL) and two TextViews (prpItemDrugInfoTV, prpItemPrpCodeInfoTV). inflate creates the
 * view tree and hands it to bind. bind checks the three ids in that order and, once all are found,
 * stores them under the shorter names drugItem, drugInfo and prpCodeInfo. The first id that is not
 * found ends the search with a NullPointerException naming it.
 */
package com.wellebex.multimedia.databinding;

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

import com.wellebex.multimedia.R;

public final class HsIncludePrpDrugInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout drugItem;

  @NonNull
  public final TextView drugInfo;

  @NonNull
  public final TextView prpCodeInfo;

  /**
   * Private; bind is the single caller, so the three children are always found before an instance
   * exists.
   */
  private HsIncludePrpDrugInfoBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout drugItem, @NonNull TextView drugInfo,
      @NonNull TextView prpCodeInfo) {
    this.root = root;
    this.drugItem = drugItem;
    this.drugInfo = drugInfo;
    this.prpCodeInfo = prpCodeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePrpDrugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePrpDrugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it; whether the view joins the
    // parent depends only on attachToParent.
    View root = inflater.inflate(R.layout.hs_include_prp_drug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePrpDrugInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Three lookups run in sequence, each assigning id first. If only prpItemPrpCodeInfoTV is
    // absent, the first two succeed, and id is R.id.prpItemPrpCodeInfoTV when the break happens.
    missingId: {
      id = R.id.prpDrugItemLL;
      // Although its id ends in LL, this child is cast to RelativeLayout. That matches the
      // drugItem field type, and a different view type would throw ClassCastException.
      RelativeLayout prpDrugItemLL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (prpDrugItemLL == null) {
        break missingId;
      }

      id = R.id.prpItemDrugInfoTV;
      TextView prpItemDrugInfoTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prpItemDrugInfoTV == null) {
        break missingId;
      }

      id = R.id.prpItemPrpCodeInfoTV;
      TextView prpItemPrpCodeInfoTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prpItemPrpCodeInfoTV == null) {
        break missingId;
      }

      // The constructor argument order matches the fields: item layout, then drug info text, then
      // code info text. The root is cast to LinearLayout.
      return new HsIncludePrpDrugInfoBinding((LinearLayout) rootView, prpDrugItemLL,
          prpItemDrugInfoTV, prpItemPrpCodeInfoTV);
    }
    // Only a failed lookup reaches here. The message carries the package:type/entry name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
