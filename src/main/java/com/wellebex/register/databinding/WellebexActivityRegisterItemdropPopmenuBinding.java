/*
 * Wraps R.layout.wellebex_activity_register_itemdrop_popmenu, a LinearLayout containing one
 * ImageView and one TextView, in a typed holder. The holder is built by inflate or by bind on an
 * existing root, and bind throws unless both views are found.
 */
package com.wellebex.register.databinding;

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

import com.wellebex.register.R;

/**
 * Binds the icon and text of R.layout.wellebex_activity_register_itemdrop_popmenu. Both must exist,
 * or bind throws.
 */
public final class WellebexActivityRegisterItemdropPopmenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: iconView is looked up under R.id.iv_icon and textView
   * under R.id.tv_text, so renaming an id in the XML means changing bind, not these fields.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private WellebexActivityRegisterItemdropPopmenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterItemdropPopmenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterItemdropPopmenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the binding's root is always this layout's own
    // LinearLayout, never parent.
    View root = inflater.inflate(R.layout.wellebex_activity_register_itemdrop_popmenu, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterItemdropPopmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WellebexActivityRegisterItemdropPopmenuBinding((LinearLayout) rootView, iconView,
          textView);
    }
    // Example: if iv_icon resolves but tv_text does not, id still holds R.id.tv_text and the
    // message names it; if iv_icon is missing, tv_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
