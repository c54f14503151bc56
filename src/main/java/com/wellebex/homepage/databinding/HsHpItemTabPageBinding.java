/*
 * Wraps the hs_hp_item_tab_page layout, whose root GridLayout is the only bound view. bind casts
 * the root and stores it as both rootView and pageGrid, so getRoot and pageGrid return the same
 * object. No child lookups are made.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

public final class HsHpItemTabPageBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout pageGrid;

  private HsHpItemTabPageBinding(@NonNull GridLayout rootView, @NonNull GridLayout pageGrid) {
    this.rootView = rootView;
    this.pageGrid = pageGrid;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. The actual attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_item_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemTabPageBinding bind(@NonNull View rootView) {
    // Casting null does not throw. This check stops a binding from being built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridLayout pageGrid = (GridLayout) rootView;

    return new HsHpItemTabPageBinding((GridLayout) rootView, pageGrid);
  }
}
