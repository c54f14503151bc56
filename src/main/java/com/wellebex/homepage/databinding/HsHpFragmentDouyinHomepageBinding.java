/*
 * Gives typed access to a layout whose FrameLayout root has, among its descendants, an
 * AppBarLayout, a CollapsingToolbarLayout, an HSCoordinatorLayout, a HosHomeView, a RecyclerView,
 * a SwipeRefreshLoadView and a Toolbar. inflate builds the tree without attaching it, optionally
 * adds it to the parent, and hands the root to bind. bind looks up those seven views by id and
 * either builds the binding or throws, naming the first id it could not find. The root is stored
 * twice, as root and as frameLayout, so both refer to one view.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellebex.homepage.R;
import com.wellebex.homepage.view.HSCoordinatorLayout;
import com.wellebex.homepage.view.HosHomeView;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsHpFragmentDouyinHomepageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final HSCoordinatorLayout coordinatorLayout;

  @NonNull
  public final HosHomeView hosHomeView;

  /**
   * Refers to the same FrameLayout as root, since bind takes it from the root view itself instead
   * of looking it up.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  @NonNull
  public final Toolbar toolbar;

  private HsHpFragmentDouyinHomepageBinding(@NonNull FrameLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull HSCoordinatorLayout coordinatorLayout, @NonNull HosHomeView hosHomeView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.collapsingLayout = collapsingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.hosHomeView = hosHomeView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpFragmentDouyinHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentDouyinHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_fragment_douyin_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentDouyinHomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in this order, and the first that returns null ends the block. When several
      // views are missing, only the earliest in this sequence is named in the exception.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      HSCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.hosHomeView;
      HosHomeView hosHomeView = ViewBindings.findChildViewById(rootView, id);
      if (hosHomeView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only searches
      // rootView's children and their subtrees, never rootView itself. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is assigned to the AndroidX appcompat Toolbar type, so the view with this id in
      // the layout must be of that class, or the assignment throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HsHpFragmentDouyinHomepageBinding((FrameLayout) rootView, appBarLayout,
          collapsingLayout, coordinatorLayout, hosHomeView, frameLayout, recyclerView,
          swipeRefreshLoadView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
