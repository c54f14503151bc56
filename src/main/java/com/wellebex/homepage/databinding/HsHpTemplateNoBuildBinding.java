/*
 * Binds a layout that exposes no child views. bind only checks that the root is non-null and keeps
 * it as a plain View, so any root type is accepted; inflate loads the layout and attaches it to
 * parent only when asked.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

public final class HsHpTemplateNoBuildBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HsHpTemplateNoBuildBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateNoBuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateNoBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately, so the binding's root is the layout's own root, never parent.
    View root = inflater.inflate(R.layout.hs_hp_template_no_build, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateNoBuildBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HsHpTemplateNoBuildBinding(rootView);
  }
}
