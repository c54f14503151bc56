/*
 * Wraps the hs_hp_activity_secondary_page layout, whose root FrameLayout is also exposed as
 * contentFrame. No child lookup is needed, so bind fails only on a null root or one that is not a
 * FrameLayout.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

@SuppressWarnings("unused")
public final class HsHpActivitySecondaryPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private HsHpActivitySecondaryPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpActivitySecondaryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpActivitySecondaryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_hp_activity_secondary_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpActivitySecondaryPageBinding bind(@NonNull View rootView) {
    // The only failure check, since no lookup runs; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame and the root are the same object.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new HsHpActivitySecondaryPageBinding((FrameLayout) rootView, contentFrame);
  }
}
