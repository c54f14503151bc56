/*
 * Wraps the wellebex_item_inquiry_dis_image layout, whose root is itself the ImageView, so there
 * are no child lookups. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.inquiry.R;

public final class WellebexItemInquiryDisImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private WellebexItemInquiryDisImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemInquiryDisImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemInquiryDisImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_item_inquiry_dis_image, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemInquiryDisImageBinding bind(@NonNull View rootView) {
    // Fails at once with a NullPointerException naming rootView instead of on a later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and rootView hold this same object; a root of any other type fails with
    // ClassCastException.
    ImageView image = (ImageView) rootView;

    return new WellebexItemInquiryDisImageBinding((ImageView) rootView, image);
  }
}
