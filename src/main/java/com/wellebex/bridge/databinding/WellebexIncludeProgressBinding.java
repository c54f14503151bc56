/*
 * Binds a layout whose root is a ProgressBarDeterminate with no children bound, so getRoot returns
 * the progress bar itself.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.bridge.R;
import com.wellebex.ui.progressbar.ProgressBarDeterminate;

public final class WellebexIncludeProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBarDeterminate rootView;

  private WellebexIncludeProgressBinding(@NonNull ProgressBarDeterminate rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBarDeterminate getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and addView runs afterwards, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.wellebex_include_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeProgressBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only failures are a null root or a root that is not a
    // ProgressBarDeterminate, which throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WellebexIncludeProgressBinding((ProgressBarDeterminate) rootView);
  }
}
