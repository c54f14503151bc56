/*
 * Wraps the hs_item_image_pat_info layout, whose only view is a RoundedImageView, in a
 * ViewBinding. inflate builds the view and hands it to bind, which throws on null and stores the
 * view for getRoot.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsItemImagePatInfoBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  private HsItemImagePatInfoBinding(@NonNull RoundedImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemImagePatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemImagePatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether the view is added to it depends on
    // attachToParent, checked next.
    View root = inflater.inflate(R.layout.hs_item_image_pat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemImagePatInfoBinding bind(@NonNull View rootView) {
    // Throws before the cast so a null argument fails with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new HsItemImagePatInfoBinding((RoundedImageView) rootView);
  }
}
