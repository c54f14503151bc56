/*
 * Wraps the hs_view_floating_banner layout, a RelativeLayout root with a MaterialCardView adBtn
 * and two ImageViews, adCloseIV and adIV. Each inflate overload leads to bind, which looks up
 * adBtn, adCloseIV and adIV in that order and builds the binding only if all three are found. The
 * first one missing ends the search and is reported by resource name in a NullPointerException.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.advert.R;

public final class HsViewFloatingBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView adBtn;

  @NonNull
  public final ImageView adCloseIV;

  @NonNull
  public final ImageView adIV;

  private HsViewFloatingBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView adBtn, @NonNull ImageView adCloseIV, @NonNull ImageView adIV) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adCloseIV = adCloseIV;
    this.adIV = adIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsViewFloatingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsViewFloatingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, so parent, if given, only supplies
    // layout parameters. Attaching happens only through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_view_floating_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsViewFloatingBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.adBtn;
      // adBtn must be a MaterialCardView, so a view of another class with this ID throws
      // ClassCastException at this assignment.
      MaterialCardView adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.adCloseIV;
      ImageView adCloseIV = ViewBindings.findChildViewById(rootView, id);
      if (adCloseIV == null) {
        break missingId;
      }

      id = R.id.adIV;
      ImageView adIV = ViewBindings.findChildViewById(rootView, id);
      if (adIV == null) {
        break missingId;
      }

      // Only a RelativeLayout root passes this cast; any other type throws ClassCastException.
      return new HsViewFloatingBannerBinding((RelativeLayout) rootView, adBtn, adCloseIV, adIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
