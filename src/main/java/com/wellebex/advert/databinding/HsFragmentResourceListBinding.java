/*
 * Wraps the hs_fragment_resource_list layout, a FrameLayout root with one required
 * SwipeRefreshLoadView child. The one-argument inflate calls the three-argument one with no
 * parent, which inflates the layout and passes its root to bind. bind finds the refreshLoadView
 * child, casts the root and returns the binding, or throws naming the ID if the child is absent.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsFragmentResourceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLoadView refreshLoadView;

  private HsFragmentResourceListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLoadView refreshLoadView) {
    this.rootView = rootView;
    this.refreshLoadView = refreshLoadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload reaches here with parent null and attachToParent false, so the root
    // gets no layout parameters from a parent.
    View root = inflater.inflate(R.layout.hs_fragment_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentResourceListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.refreshLoadView;
      SwipeRefreshLoadView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new HsFragmentResourceListBinding((FrameLayout) rootView, refreshLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
