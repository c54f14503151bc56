/*
 * Wraps the square banner layout, whose root is a RelativeLayout holding a banner pager and its
 * page indicator. Both inflate overloads end in bind, which looks up the two children by ID and
 * stores them, with the root, in final fields. If either child is absent, an exception naming it
 * is thrown.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.view.BannerViewPager;
import com.wellebex.advert.view.IndicatorView;
import com.wellebex.homepage.R;

public final class HsHpTemplateBannerSquareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorView bannerIndicator;

  @NonNull
  public final BannerViewPager bannerViewPager;

  private HsHpTemplateBannerSquareBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView bannerIndicator, @NonNull BannerViewPager bannerViewPager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateBannerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateBannerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the layout root is what bind receives; the
    // parent, if given, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.hs_hp_template_banner_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateBannerSquareBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run indicator first, then pager, and the first null one decides which ID the
    // exception reports.
    missingId: {
      id = R.id.bannerIndicator;
      IndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // Reached only after both children are found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new HsHpTemplateBannerSquareBinding((RelativeLayout) rootView, bannerIndicator,
          bannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
