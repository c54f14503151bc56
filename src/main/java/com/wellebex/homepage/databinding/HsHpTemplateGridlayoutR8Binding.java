/*
 * Wraps the hs_hp_template_gridlayout_r8 layout, whose root is a GridLayout, and exposes that root
 * both through getRoot and as gridLayout. Inflation passes the new view to bind, which rejects
 * null and casts without any child lookup.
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

public final class HsHpTemplateGridlayoutR8Binding implements ViewBinding {
  @NonNull
  private final GridLayout root;

  @NonNull
  public final GridLayout gridLayout;

  private HsHpTemplateGridlayoutR8Binding(@NonNull GridLayout root,
      @NonNull GridLayout gridLayout) {
    this.root = root;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateGridlayoutR8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateGridlayoutR8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the new root, not the parent, is returned. addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.hs_hp_template_gridlayout_r8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateGridlayoutR8Binding bind(@NonNull View rootView) {
    // An explicit null check gives the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridLayout is the root itself, so both fields point at one GridLayout; a root of another
    // type throws ClassCastException.
    GridLayout gridLayout = (GridLayout) rootView;

    return new HsHpTemplateGridlayoutR8Binding((GridLayout) rootView, gridLayout);
  }
}
