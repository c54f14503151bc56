/*
 * Wraps the hs_fragment_video_detail layout, a LinearLayout root holding one required
 * SwipeRefreshLoadView named swipeRefreshLoadView. Inflation always goes through bind, so a
 * binding exists only once that child is found. Otherwise bind throws a NullPointerException
 * carrying the child's full resource name.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsFragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  private HsFragmentVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView) {
    this.rootView = rootView;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself. Attaching happens only
    // through addView below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_fragment_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      return new HsFragmentVideoDetailBinding((LinearLayout) rootView, swipeRefreshLoadView);
    }
    // Turns the numeric ID into its resource name, so the message names swipeRefreshLoadView
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
