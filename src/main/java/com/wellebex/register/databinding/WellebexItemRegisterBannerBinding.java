/*
 * The register banner item is a lone ImageView with no children, so the binding only wraps the
 * root, and getRoot is the way to reach the image. inflate creates that view from the layout and
 * hands it to bind.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.register.R;

public final class WellebexItemRegisterBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private WellebexItemRegisterBannerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemRegisterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemRegisterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.wellebex_item_register_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemRegisterBannerBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so a null root is caught explicitly and reported
    // under the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an ImageView.
    return new WellebexItemRegisterBannerBinding((ImageView) rootView);
  }
}
