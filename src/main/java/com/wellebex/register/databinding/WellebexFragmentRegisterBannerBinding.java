/*
 * Holds the views of the wellebex_fragment_register_banner layout: its root, a LinearLayout for
 * indicators and an InfiniteLoopViewPager. inflate builds the tree and passes it through bind,
 * which looks up bannerIndicator and then bannerViewPager and throws on the first that is absent.
 * The holder only stores the views; it does not fill the indicator row or set up the pager.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;
import com.wellebex.ui.loopviewpager.InfiniteLoopViewPager;

/**
 * Binds R.layout.wellebex_fragment_register_banner: a RelativeLayout root holding the page
 * indicator row and the looping pager.
 */
public final class WellebexFragmentRegisterBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicator;

  /**
   * The generic lookup result is assigned to this declared type, so a view of another class under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final InfiniteLoopViewPager bannerViewPager;

  private WellebexFragmentRegisterBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerIndicator, @NonNull InfiniteLoopViewPager bannerViewPager) {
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
  public static WellebexFragmentRegisterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentRegisterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_fragment_register_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentRegisterBannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw with id left at that view, for example
    // R.id.bannerViewPager when only the pager is absent.
    missingId: {
      id = R.id.bannerIndicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      InfiniteLoopViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a RelativeLayout.
      return new WellebexFragmentRegisterBannerBinding((RelativeLayout) rootView, bannerIndicator,
          bannerViewPager);
    }
    // Converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
