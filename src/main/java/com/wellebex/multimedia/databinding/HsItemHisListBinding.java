/*
 * Binds the hs_item_his_list layout, whose root is a MaterialCardView, to a KeyValueListView and a
 * title TextView. inflate creates the view tree, attaches it only on request, and passes the root
 * to bind. bind finds the two children by id, keyValueLV first, and throws NullPointerException
 * naming whichever is missing.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.view.KeyValueListView;

public final class HsItemHisListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final KeyValueListView keyValueLV;

  @NonNull
  public final TextView titleTV;

  private HsItemHisListBinding(@NonNull MaterialCardView rootView,
      @NonNull KeyValueListView keyValueLV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.keyValueLV = keyValueLV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemHisListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemHisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself, which bind then casts; addView
    // attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.hs_item_his_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemHisListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order, so when both children are missing the error names keyValueLV,
    // the first one checked.
    missingId: {
      id = R.id.keyValueLV;
      KeyValueListView keyValueLV = ViewBindings.findChildViewById(rootView, id);
      if (keyValueLV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a MaterialCardView; any other type throws
      // ClassCastException.
      return new HsItemHisListBinding((MaterialCardView) rootView, keyValueLV, titleTV);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
