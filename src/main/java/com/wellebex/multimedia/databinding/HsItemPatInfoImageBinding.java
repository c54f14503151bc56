/*
 * Wraps the hs_item_pat_info_image layout, whose only view is an ImageView, in a ViewBinding. The
 * same ImageView is both the private root returned by getRoot and the public imageView field.
 * inflate creates the view, optionally adds it to parent, and passes it to bind.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;

public final class HsItemPatInfoImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private HsItemPatInfoImageBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemPatInfoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemPatInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below attaches the view when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hs_item_pat_info_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemPatInfoImageBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the image is the top view itself; a root of another type
    // throws ClassCastException at this cast.
    ImageView imageView = (ImageView) rootView;

    // imageView and the first argument are the same object, so imageView and getRoot refer to one
    // view.
    return new HsItemPatInfoImageBinding((ImageView) rootView, imageView);
  }
}
