/*
 * Binds hs_inquiry_fragment_banner, a RelativeLayout whose descendants include a BannerViewPager
 * and a LinearLayout field named bannerIndicator. inflate hands the new root to bind. bind finds
 * bannerIndicator and then bannerViewPager and makes the binding only if both exist. The root is a
 * RelativeLayout, so getRoot and the constructor are typed to it.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.view.BannerViewPager;
import com.wellebex.inquiry.R;

public final class HsInquiryFragmentBannerBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type without callers casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerIndicator;

    @NonNull
    public final BannerViewPager bannerViewPager;

    private HsInquiryFragmentBannerBinding(@NonNull RelativeLayout rootView,
                                           @NonNull LinearLayout bannerIndicator,
                                           @NonNull BannerViewPager bannerViewPager) {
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
    public static HsInquiryFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsInquiryFragmentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.hs_inquiry_fragment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsInquiryFragmentBannerBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its own id.
        int id;
        missingId: {
            // The indicator is looked up first, so when both views are absent the error names
            // bannerIndicator.
            id = R.id.bannerIndicator;
            LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.bannerViewPager;
            BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if the layout root is not a
            // RelativeLayout.
            return new HsInquiryFragmentBannerBinding((RelativeLayout) rootView, bannerIndicator, bannerViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
