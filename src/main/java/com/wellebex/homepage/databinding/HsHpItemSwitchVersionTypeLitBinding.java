/*
 * Wraps the hs_hp_item_switch_version_type_lit layout, whose root is a LinearLayout, in typed
 * fields. inflate creates the view tree and passes it to bind. bind resolves each child in a fixed
 * order and returns a binding only when all of them exist. When one is absent, bind throws an
 * exception naming the first absent ID in that order.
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

public final class HsHpItemSwitchVersionTypeLitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView selectIV;

  @NonNull
  public final TextView tipTV;

  private HsHpItemSwitchVersionTypeLitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconIV, @NonNull TextView nameTV, @NonNull ImageView selectIV,
      @NonNull TextView tipTV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.selectIV = selectIV;
    this.tipTV = tipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemSwitchVersionTypeLitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemSwitchVersionTypeLitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. When attachToParent is true, the root is
    // appended with addView, so parent must not be null.
    View root = inflater.inflate(R.layout.hs_hp_item_switch_version_type_lit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemSwitchVersionTypeLitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.iconIV;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null if rootView is not a ViewGroup.
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.selectIV;
      ImageView selectIV = ViewBindings.findChildViewById(rootView, id);
      if (selectIV == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root of the wrong type
      // therefore fails here with ClassCastException.
      return new HsHpItemSwitchVersionTypeLitBinding((LinearLayout) rootView, iconIV, nameTV,
          selectIV, tipTV);
    }
    // getResourceName gives the full name of the ID, in the form package:id/entry. So a missing
    // selectIV produces a message ending in id/selectIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
