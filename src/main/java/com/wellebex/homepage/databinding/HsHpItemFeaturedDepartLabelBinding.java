/*
 * Binds an item whose whole layout is a single TextView. inflate creates it and bind wraps it,
 * with no child lookups.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

public final class HsHpItemFeaturedDepartLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  /**
   * labelText is the same TextView object as the root, so getRoot and this field refer to one
   * view.
   */
  @NonNull
  public final TextView labelText;

  private HsHpItemFeaturedDepartLabelBinding(@NonNull TextView rootText,
      @NonNull TextView labelText) {
    this.rootText = rootText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static HsHpItemFeaturedDepartLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemFeaturedDepartLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. With attachToParent true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.hs_hp_item_featured_depart_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemFeaturedDepartLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView. The null check above turns
    // a null root into a NullPointerException naming rootView before the cast is reached.
    TextView labelText = (TextView) rootView;
    return new HsHpItemFeaturedDepartLabelBinding((TextView) rootView, labelText);
  }
}
