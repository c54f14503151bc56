/*
 * Wraps the views of the hs_fragment_banner_dialog layout, which is a LinearLayout root holding
 * two ImageViews, bannerIV and closeIV. They are exposed as final fields so callers skip their own
 * ID lookups. Both inflate overloads end in bind, which finds each child once and builds the
 * object, and getRoot hands back the root for use as the content view.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;

public final class HsFragmentBannerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerIV;

  @NonNull
  public final ImageView closeIV;

  private HsFragmentBannerDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerIV,
      @NonNull ImageView closeIV) {
    this.rootView = rootView;
    this.bannerIV = bannerIV;
    this.closeIV = closeIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentBannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, even when attachToParent is true,
    // so the parent only supplies layout parameters. The explicit addView below does the
    // attaching. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hs_fragment_banner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentBannerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.bannerIV;
      ImageView bannerIV = ViewBindings.findChildViewById(rootView, id);
      if (bannerIV == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HsFragmentBannerDialogBinding((LinearLayout) rootView, bannerIV, closeIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
