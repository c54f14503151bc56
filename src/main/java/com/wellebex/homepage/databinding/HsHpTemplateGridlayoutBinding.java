/*
 * Wraps the hs_hp_template_gridlayout layout, whose root is itself a GridLayout, so no child
 * lookup happens. Inflation leads into bind, which only checks for null and casts.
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

public final class HsHpTemplateGridlayoutBinding implements ViewBinding {
  @NonNull
  private final GridLayout root;

  @NonNull
  public final GridLayout gridLayout;

  private HsHpTemplateGridlayoutBinding(@NonNull GridLayout root,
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
  public static HsHpTemplateGridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateGridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so root is the layout's own view and never
    // the parent.
    View root = inflater.inflate(R.layout.hs_hp_template_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateGridlayoutBinding bind(@NonNull View rootView) {
    // This guards against a null view despite the annotation and reports it under the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridLayout and root refer to the same object; the one root view is exposed under both names.
    GridLayout gridLayout = (GridLayout) rootView;

    return new HsHpTemplateGridlayoutBinding((GridLayout) rootView, gridLayout);
  }
}
