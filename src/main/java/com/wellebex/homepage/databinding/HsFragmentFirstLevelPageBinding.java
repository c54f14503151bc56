/*
 * Maps the hs_fragment_first_level_page layout, which has a FrameLayout root, to typed fields.
 * Callers get the app bar, banner, toolbar, search controls, tab strip, refresh container and
 * pager without their own lookups. inflate builds the view tree and passes it to bind. bind looks
 * up each required child by ID, then either returns a fully populated binding or throws, naming
 * the first missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellebex.advert.view.BannerWidget;
import com.wellebex.homepage.R;
import com.wellebex.homepage.view.HSCoordinatorLayout;
import com.wellebex.homepage.view.SmoothViewPager;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
@SuppressWarnings("unused")
public final class HsFragmentFirstLevelPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerWidget bannerWidget;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final HSCoordinatorLayout coordinatorLayout;

  /**
   * Same object as the root view; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout searchBtn;

  /**
   * Bound from R.id.searchET and typed as a TextView.
   */
  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final PagerSlidingTabStrip tabStripView;

  /**
   * Bound from R.id.titleTV.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SmoothViewPager viewPager;

  private HsFragmentFirstLevelPageBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerWidget bannerWidget,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull HSCoordinatorLayout coordinatorLayout, @NonNull FrameLayout rootContainer,
      @NonNull LinearLayout searchBtn, @NonNull TextView searchEditText,
      @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull PagerSlidingTabStrip tabStripView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar, @NonNull SmoothViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerWidget = bannerWidget;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.rootContainer = rootContainer;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.swipeRefreshView = swipeRefreshView;
    this.tabStripView = tabStripView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static HsFragmentFirstLevelPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, because the inflater is told not to attach.
   * Attaching happens through addView when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static HsFragmentFirstLevelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_fragment_first_level_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing only the earliest is reported.
   */
  @NonNull
  public static HsFragmentFirstLevelPageBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerWidget;
      BannerWidget bannerWidget = ViewBindings.findChildViewById(rootView, id);
      if (bannerWidget == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      HSCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself must be a FrameLayout, or the cast throws
      // ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.searchBtn;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchET;
      TextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.tabStripView;
      PagerSlidingTabStrip tabStripView = ViewBindings.findChildViewById(rootView, id);
      if (tabStripView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SmoothViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HsFragmentFirstLevelPageBinding((FrameLayout) rootView, appBarLayout, bannerWidget,
          collapsingToolbar, coordinatorLayout, rootContainer, searchBtn, searchEditText,
          swipeRefreshView, tabStripView, titleTextView, toolbar, viewPager);
    }
    // id still holds the ID that failed, because each check assigns it just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
