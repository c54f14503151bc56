/*
 * Binds the hs_item_mult_prescription_drug layout, rooted at a RelativeLayout, and exposes six
 * TextViews as public fields. inflate loads the layout, optionally adds it to parent, and hands
 * the root to bind. bind looks up the six children by id in a fixed order. It builds the binding
 * only when every lookup succeeds, and otherwise throws NullPointerException with the resource
 * name of the first child not found.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemMultPrescriptionDrugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drugAmountTV;

  @NonNull
  public final TextView drugManufaturerTV;

  @NonNull
  public final TextView drugSpecTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView usAgeTV;

  private HsItemMultPrescriptionDrugBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drugAmountTV, @NonNull TextView drugManufaturerTV,
      @NonNull TextView drugSpecTV, @NonNull TextView nameTV, @NonNull TextView priceTV,
      @NonNull TextView usAgeTV) {
    this.rootView = rootView;
    this.drugAmountTV = drugAmountTV;
    this.drugManufaturerTV = drugManufaturerTV;
    this.drugSpecTV = drugSpecTV;
    this.nameTV = nameTV;
    this.priceTV = priceTV;
    this.usAgeTV = usAgeTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemMultPrescriptionDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemMultPrescriptionDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the RelativeLayout root
    // rather than parent; attaching is done below only if requested.
    View root = inflater.inflate(R.layout.hs_item_mult_prescription_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemMultPrescriptionDrugBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Before each lookup, id is set to that view's id, so a break carries the failing id out of
    // the block; if drugSpecTV is missing, id ends as R.id.drugSpecTV and the two TextViews
    // already found are discarded.
    missingId: {
      id = R.id.drugAmountTV;
      TextView drugAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (drugAmountTV == null) {
        break missingId;
      }

      id = R.id.drugManufaturerTV;
      TextView drugManufaturerTV = ViewBindings.findChildViewById(rootView, id);
      if (drugManufaturerTV == null) {
        break missingId;
      }

      id = R.id.drugSpecTV;
      TextView drugSpecTV = ViewBindings.findChildViewById(rootView, id);
      if (drugSpecTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      // This is the last of the six lookups; any earlier failure has already left the block.
      id = R.id.usAgeTV;
      TextView usAgeTV = ViewBindings.findChildViewById(rootView, id);
      if (usAgeTV == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, so adding or removing a child view
      // means changing the fields, the constructor and this call together.
      return new HsItemMultPrescriptionDrugBinding((RelativeLayout) rootView, drugAmountTV,
          drugManufaturerTV, drugSpecTV, nameTV, priceTV, usAgeTV);
    }
    // id is the resource id of the child whose lookup returned null, resolved to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
