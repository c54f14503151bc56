/*
 * Binds the hs_ad_template_banner layout: inflate builds the tree and bind looks up an indicator,
 * a pager and a card under a ConstraintLayout root, failing with a NullPointerException that names
 * the first id not found.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;
import com.wellebex.advert.view.BannerViewPager;
import com.wellebex.advert.view.IndicatorView;

public final class HsAdTemplateBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final IndicatorView bannerIndicator;

  @NonNull
  public final BannerViewPager bannerPager;

  private HsAdTemplateBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bannerCard, @NonNull IndicatorView bannerIndicator,
      @NonNull BannerViewPager bannerPager) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsAdTemplateBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is bannerIndicator, bannerViewPager, cardView, which differs from field
      // order; e.g. with only cardView missing, the first two succeed, id ends as cardView, and
      // the message names it.
      id = R.id.bannerIndicator;
      // The result is cast to the declared type, so a view of a different class under this id
      // throws ClassCastException instead of the missing-view error.
      IndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      // The constructor takes the card before the indicator and pager, not in lookup order.
      return new HsAdTemplateBannerBinding((ConstraintLayout) rootView, bannerCard,
          bannerIndicator, bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HsAdTemplateBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAdTemplateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is the layout's
    // own root and bind receives it rather than parent.
    View root = inflater.inflate(R.layout.hs_ad_template_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
