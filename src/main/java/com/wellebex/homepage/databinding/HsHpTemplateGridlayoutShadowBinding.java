/*
 * Wraps the hs_hp_template_gridlayout_shadow layout, whose only exposed view is its ShadowLayout
 * root. The inflate overloads create the view, attach it when asked and hand it to bind, which
 * checks for null and casts.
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

public final class HsHpTemplateGridlayoutShadowBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  private HsHpTemplateGridlayoutShadowBinding(@NonNull ShadowLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateGridlayoutShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateGridlayoutShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; this keeps the returned view
    // as the inflated root.
    View root = inflater.inflate(R.layout.hs_hp_template_gridlayout_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateGridlayoutShadowBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Without child lookups, success depends only on the root being a ShadowLayout; otherwise the
    // cast throws.
    return new HsHpTemplateGridlayoutShadowBinding((ShadowLayout) rootView);
  }
}
