/*
 * Binds the hs_hp_item_block_list_caring layout, whose LinearLayout root holds a separate blockLL
 * container plus an icon and a title. bind resolves the three children in order, blockLL, iconIV,
 * then titleTV, and throws at the first absent one, so every returned field is non-null.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemBlockListCaringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Unlike listLayout in HsHpItemBlockListBinding, this container is a real child looked up by
   * R.id.blockLL, not the root itself.
   */
  @NonNull
  public final LinearLayout blockLL;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView titleTV;

  private HsHpItemBlockListCaringBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout blockLL, @NonNull ImageView iconIV, @NonNull TextView titleTV) {
    this.rootLayout = rootLayout;
    this.blockLL = blockLL;
    this.iconIV = iconIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemBlockListCaringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemBlockListCaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. When attachToParent is true the view is added by
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.hs_hp_item_block_list_caring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemBlockListCaringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If blockLL is missing, the break happens with id equal to R.id.blockLL, and neither iconIV
      // nor titleTV is looked up.
      id = R.id.blockLL;
      LinearLayout blockLL = ViewBindings.findChildViewById(rootView, id);
      if (blockLL == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a wrong root type surfaces
      // here as ClassCastException.
      return new HsHpItemBlockListCaringBinding((LinearLayout) rootView, blockLL, iconIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
