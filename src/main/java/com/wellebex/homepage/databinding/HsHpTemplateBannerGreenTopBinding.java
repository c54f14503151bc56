/*
 * Wraps the banner layout, whose root is a ConstraintLayout holding a banner pager, its page
 * indicator, a card and a cover view. inflate creates the view tree and hands it to bind. bind
 * resolves the four children by ID into final fields and refuses to build the holder if any of
 * them is absent. getRoot returns the layout root, which is what a caller adds to the screen.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.view.BannerViewPager;
import com.wellebex.advert.view.IndicatorView;
import com.wellebex.homepage.R;

public final class HsHpTemplateBannerGreenTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView bannerIndicator;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final CardView cardView;

  /**
   * Held as a plain View, so any view type with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View coverView;

  private HsHpTemplateBannerGreenTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView bannerIndicator, @NonNull BannerViewPager bannerViewPager,
      @NonNull CardView cardView, @NonNull View coverView) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.cardView = cardView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateBannerGreenTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateBannerGreenTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view itself comes back. A parent still supplies layout
    // parameters, and the explicit addView below performs any attach.
    View root = inflater.inflate(R.layout.hs_hp_template_banner_green_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateBannerGreenTopBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all four lookups one failure exit. For example, if bannerIndicator
    // and bannerViewPager are found but cardView is not, id holds R.id.cardView at the break, and
    // the message names cardView even if coverView is also missing.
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

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; the children were already checked for presence,
      // and their declared types are enforced by the typed assignments above.
      return new HsHpTemplateBannerGreenTopBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerViewPager, cardView, coverView);
    }
    // Reached only through a break. The numeric id is turned into a readable resource name before
    // it is put in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
