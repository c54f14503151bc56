/*
 * Inflates or wraps an hs_hp_item_shadow_image view that exposes no child fields. bind only checks
 * the root for null and casts it, so the binding holds just the root.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;
import com.wellebex.homepage.view.ShadowLayout;

/**
 * Binds hs_hp_item_shadow_image, which has no child views. Its root is
 * com.wellebex.homepage.view.ShadowLayout.
 */
public final class HsHpItemShadowImageBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private HsHpItemShadowImageBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemShadowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemShadowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the item root for the cast in bind, while a given parent
    // still supplies layout params. The actual attach is the addView below.
    View root = inflater.inflate(R.layout.hs_hp_item_shadow_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemShadowImageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose getRoot returns null. The check throws first with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another class, including the com.lihang ShadowLayout used by the other
    // item bindings, throws ClassCastException here.
    return new HsHpItemShadowImageBinding((ShadowLayout) rootView);
  }
}
