/*
 * Wraps an inflated item whose root is a ShadowLayout and has no child views bound by ID. The
 * inflate methods build the view and pass it to bind, which only checks for null and casts the
 * root.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;
import com.lihang.ShadowLayout;

public final class HsHpItemCommonFunctionBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootLayout;

  private HsHpItemCommonFunctionBinding(@NonNull ShadowLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemCommonFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemCommonFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater use the parent's layout params
    // without adding the view. Attaching happens separately below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_hp_item_common_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemCommonFunctionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HsHpItemCommonFunctionBinding((ShadowLayout) rootView);
  }
}
