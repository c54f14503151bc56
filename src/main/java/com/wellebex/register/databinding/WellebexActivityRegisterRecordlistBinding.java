/*
 * Binds a layout holding a tab strip and a paging view under a LinearLayout root. inflate builds
 * the tree, attaches it to a parent only on request, and passes it to bind. bind looks up a tab
 * container, a PagerSlidingTabStrip and a JazzyViewPager by id, in that order. A missing view
 * stops the lookups and throws with its resource name, so a binding exists only when all three are
 * present.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

public final class WellebexActivityRegisterRecordlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final JazzyViewPager viewPager;

  private WellebexActivityRegisterRecordlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabLayout, @NonNull PagerSlidingTabStrip tabStrip,
      @NonNull JazzyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterRecordlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterRecordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here leaves attaching to the step below, while a given parent still supplies layout
    // parameters to the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_register_recordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterRecordlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so the throw after the block reports the first view that was
      // absent. If only the tab strip is missing, id ends at regTabPagerSlidingTabStrip and the
      // pager is never looked up.
      id = R.id.regTabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.regTabPagerSlidingTabStrip;
      PagerSlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.regTabViewPager;
      JazzyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout.
      return new WellebexActivityRegisterRecordlistBinding((LinearLayout) rootView, tabLayout,
          tabStrip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
