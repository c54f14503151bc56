/*
 * Wraps the hs_hp_template_gridlayout_corner layout, whose CardView root is the only view exposed.
 * Inflation, optionally attaching to a parent, hands the new view to bind, which checks for null
 * and casts.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

public final class HsHpTemplateGridlayoutCornerBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  private HsHpTemplateGridlayoutCornerBinding(@NonNull CardView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateGridlayoutCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateGridlayoutCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.hs_hp_template_gridlayout_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateGridlayoutCornerBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child IDs are looked up, so any CardView is accepted; other view types cause
    // ClassCastException.
    return new HsHpTemplateGridlayoutCornerBinding((CardView) rootView);
  }
}
