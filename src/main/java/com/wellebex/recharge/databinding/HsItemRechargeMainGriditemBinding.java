/*
 * Wraps a grid item whose whole layout is a single TextView, so getRoot and the text field both
 * return that one view.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.recharge.R;

import java.util.Objects;

public final class HsItemRechargeMainGriditemBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  @NonNull
  public final TextView text;

  private HsItemRechargeMainGriditemBinding(@NonNull TextView rootText, @NonNull TextView text) {
    this.rootText = rootText;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static HsItemRechargeMainGriditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemRechargeMainGriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_item_recharge_main_griditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemRechargeMainGriditemBinding bind(@NonNull View rootView) {
    // The null check gives a clear message instead of a failed cast. No child lookup is needed
    // because the root is the only view.
    Objects.requireNonNull(rootView, "rootView");

    // A layout root of any other type throws ClassCastException here.
    TextView text = (TextView) rootView;

    // The same view fills both the root slot and the text slot, so changing text through either
    // reference changes the one item.
    return new HsItemRechargeMainGriditemBinding(text, text);
  }
}
