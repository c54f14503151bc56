/*
 * Binds the hs_hp_item_block_list layout, a LinearLayout root containing an icon ImageView and a
 * title TextView. inflate creates the tree and bind fills the fields, failing with an exception
 * that names the first child id not found.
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

public final class HsHpItemBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This points at the root LinearLayout itself. bind stores the same cast rootView here and in
   * rootLayout, so views added to listLayout go directly under the root.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView titleTV;

  private HsHpItemBlockListBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout listLayout, @NonNull ImageView iconIV, @NonNull TextView titleTV) {
    this.rootLayout = rootLayout;
    this.listLayout = listLayout;
    this.iconIV = iconIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes the layout params. addView attaches it
    // when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_item_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemBlockListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout listLayout = (LinearLayout) rootView;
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

      return new HsHpItemBlockListBinding((LinearLayout) rootView, listLayout, iconIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
