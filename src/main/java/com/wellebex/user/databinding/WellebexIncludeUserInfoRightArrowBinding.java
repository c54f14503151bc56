/*
 * Wraps the wellebex_include_user_info_right_arrow layout, whose root is a single ImageView; the
 * binding holds no child views. Both inflate overloads and bind yield an instance whose getRoot is
 * that ImageView.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.user.R;

public final class WellebexIncludeUserInfoRightArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private WellebexIncludeUserInfoRightArrowBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeUserInfoRightArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeUserInfoRightArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_include_user_info_right_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeUserInfoRightArrowBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored and
    // getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    return new WellebexIncludeUserInfoRightArrowBinding((ImageView) rootView);
  }
}
