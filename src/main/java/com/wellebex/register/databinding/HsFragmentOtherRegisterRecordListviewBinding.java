/*
 * Gives typed access to a layout whose root is a RelativeLayout and which holds three required
 * children: a LinearLayout, a PagerSlidingTabStrip and a JazzyViewPager. The inflate overloads
 * build the tree and hand it to bind. bind resolves the children by id in field order and builds
 * the holder only when all three are present.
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
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

public final class HsFragmentOtherRegisterRecordListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout regOtherTabLayout;

  @NonNull
  public final PagerSlidingTabStrip regOtherTabPagerSlidingTabStrip;

  @NonNull
  public final JazzyViewPager regOtherTabViewPager;

  private HsFragmentOtherRegisterRecordListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout regOtherTabLayout,
      @NonNull PagerSlidingTabStrip regOtherTabPagerSlidingTabStrip,
      @NonNull JazzyViewPager regOtherTabViewPager) {
    this.rootView = rootView;
    this.regOtherTabLayout = regOtherTabLayout;
    this.regOtherTabPagerSlidingTabStrip = regOtherTabPagerSlidingTabStrip;
    this.regOtherTabViewPager = regOtherTabViewPager;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the root's real type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentOtherRegisterRecordListviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentOtherRegisterRecordListviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the root is added
    // below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_fragment_other_register_record_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentOtherRegisterRecordListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.regOtherTabLayout;
      LinearLayout regOtherTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regOtherTabLayout == null) {
        break missingId;
      }

      id = R.id.regOtherTabPagerSlidingTabStrip;
      PagerSlidingTabStrip regOtherTabPagerSlidingTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (regOtherTabPagerSlidingTabStrip == null) {
        break missingId;
      }

      id = R.id.regOtherTabViewPager;
      JazzyViewPager regOtherTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (regOtherTabViewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a tree with any other root type throws
      // ClassCastException after the three lookups pass.
      return new HsFragmentOtherRegisterRecordListviewBinding((RelativeLayout) rootView,
          regOtherTabLayout, regOtherTabPagerSlidingTabStrip, regOtherTabViewPager);
    }
    // The int id is turned into its resource name for the message. For example, with
    // regOtherTabViewPager missing, id holds its id once the two earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
