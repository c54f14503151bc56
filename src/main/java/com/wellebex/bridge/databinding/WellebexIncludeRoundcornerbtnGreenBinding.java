/*
 * Binds a layout made of a single RoundCornerButton and exposes that one view twice, through
 * getRoot and through the button field.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.R;

public final class WellebexIncludeRoundcornerbtnGreenBinding implements ViewBinding {
  @NonNull
  private final RoundCornerButton rootView;

  /**
   * Holds the same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final RoundCornerButton button;

  private WellebexIncludeRoundcornerbtnGreenBinding(@NonNull RoundCornerButton rootView,
      @NonNull RoundCornerButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RoundCornerButton getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeRoundcornerbtnGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeRoundcornerbtnGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wellebex_include_roundcornerbtn_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeRoundcornerbtnGreenBinding bind(@NonNull View rootView) {
    // There is no child lookup, so the only failures are a null root or a root that is not a
    // RoundCornerButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundCornerButton button = (RoundCornerButton) rootView;

    return new WellebexIncludeRoundcornerbtnGreenBinding((RoundCornerButton) rootView, button);
  }
}
