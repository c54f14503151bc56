/*
 * Inflates the hs_hp_fragment_homepage layout and binds its FrameLayout root and the
 * SwipeRefreshLoadView under it. Both inflate overloads end in bind, which throws if that child is
 * absent, so a returned binding has every field set.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsHpFragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * This is the root frame itself: bind stores the cast rootView here and in rootFrame rather than
   * looking up a separate child.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  private HsHpFragmentHomepageBinding(@NonNull FrameLayout rootFrame,
      @NonNull FrameLayout contentFrame, @NonNull SwipeRefreshLoadView swipeRefreshLoadView) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static HsHpFragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. addView below
    // does the attaching when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentHomepageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. The
    // code after the block turns that id into a resource name for the error message.
    missingId: {
      FrameLayout contentFrame = (FrameLayout) rootView;
      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      return new HsHpFragmentHomepageBinding((FrameLayout) rootView, contentFrame,
          swipeRefreshLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
