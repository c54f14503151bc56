/*
 * Binds the hs_hp_fragment_simple_homepage layout: a FrameLayout root that holds a
 * SwipeRefreshLoadView and a title TextView. inflate creates the tree and passes its root to bind,
 * which resolves the two children in turn and throws on the first one missing. Callers therefore
 * get either a fully populated binding or an exception.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsHpFragmentSimpleHomepageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * This refers to the root itself, as bind stores the cast rootView in both rootFrame and this
   * field.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  @NonNull
  public final TextView titleTV;

  private HsHpFragmentSimpleHomepageBinding(@NonNull FrameLayout rootFrame,
      @NonNull FrameLayout contentFrame, @NonNull SwipeRefreshLoadView swipeRefreshLoadView,
      @NonNull TextView titleTV) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static HsHpFragmentSimpleHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentSimpleHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using parent for layout
    // params; addView below attaches it when requested.
    View root = inflater.inflate(R.layout.hs_hp_fragment_simple_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentSimpleHomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout contentFrame = (FrameLayout) rootView;
      // swipeRefreshLoadView is checked before titleTV. When both are absent the message names
      // swipeRefreshLoadView, and titleTV is reported only once the first view is present.
      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new HsHpFragmentSimpleHomepageBinding((FrameLayout) rootView, contentFrame,
          swipeRefreshLoadView, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
