/*
 * Binds the views of the register record listview layout to typed fields under a RelativeLayout
 * root: a LinearLayout, a PagerSlidingTabStrip and a JazzyViewPager. Both inflate overloads end in
 * bind, which resolves each id in turn and either builds the object or throws naming the first
 * absent id, so no public field is null on any instance.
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

public final class HsFragmentRegisterRecordListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout regTabLayout;

  @NonNull
  public final PagerSlidingTabStrip regTabStrip;

  @NonNull
  public final JazzyViewPager regTabViewPager;

  /**
   * Private, so bind is the only route to an instance, and every field is final.
   */
  private HsFragmentRegisterRecordListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout regTabLayout, @NonNull PagerSlidingTabStrip regTabStrip,
      @NonNull JazzyViewPager regTabViewPager) {
    this.rootView = rootView;
    this.regTabLayout = regTabLayout;
    this.regTabStrip = regTabStrip;
    this.regTabViewPager = regTabViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentRegisterRecordListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentRegisterRecordListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's kind of
    // layout params; attaching is then done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_fragment_register_record_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentRegisterRecordListviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.regTabLayout;
      LinearLayout regTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regTabLayout == null) {
        break missingId;
      }

      // The strip field is filled from the id regTabPagerSlidingTabStrip, not one named
      // regTabStrip.
      id = R.id.regTabPagerSlidingTabStrip;
      PagerSlidingTabStrip regTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (regTabStrip == null) {
        break missingId;
      }

      id = R.id.regTabViewPager;
      JazzyViewPager regTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (regTabViewPager == null) {
        break missingId;
      }

      return new HsFragmentRegisterRecordListviewBinding((RelativeLayout) rootView, regTabLayout,
          regTabStrip, regTabViewPager);
    }
    // Example: tab layout found, strip absent, so id still holds R.id.regTabPagerSlidingTabStrip
    // and the message ends with its name in the form package:id/regTabPagerSlidingTabStrip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
