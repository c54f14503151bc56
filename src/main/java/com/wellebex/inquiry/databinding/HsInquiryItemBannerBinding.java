/*
 * Wraps a layout whose root is a single RoundedImageView with no bound children, so the binding
 * exposes only that root through getRoot. Both inflate overloads end in bind, which only checks
 * and casts the view.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.inquiry.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsInquiryItemBannerBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  private HsInquiryItemBannerBinding(@NonNull RoundedImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the image view itself is returned; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryItemBannerBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself; a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RoundedImageView.
    return new HsInquiryItemBannerBinding((RoundedImageView) rootView);
  }
}
