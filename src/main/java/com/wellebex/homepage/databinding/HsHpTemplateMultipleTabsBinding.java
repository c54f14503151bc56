/*
 * Holds a LinearLayout root with a ViewPager2 for pages and a RecyclerView for tabs, found by the
 * ids pageVP and tabRV. inflate loads the layout and passes its root to bind. bind checks the
 * pager first and the tab list second, so if both are absent the error names only pageVP. The
 * field names differ from the ids used to find the views, so a layout edit must keep the ids, not
 * the field names.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.wellebex.homepage.R;

public final class HsHpTemplateMultipleTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pageViewPager;

  @NonNull
  public final RecyclerView tabRecyclerView;

  private HsHpTemplateMultipleTabsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 pageViewPager, @NonNull RecyclerView tabRecyclerView) {
    this.rootView = rootView;
    this.pageViewPager = pageViewPager;
    this.tabRecyclerView = tabRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateMultipleTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateMultipleTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; parent only supplies layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_multiple_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateMultipleTabsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.pageVP;
      // A view with this id but a different class fails with ClassCastException at this
      // assignment, not with the missing-view error below.
      ViewPager2 pageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pageViewPager == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      return new HsHpTemplateMultipleTabsBinding((LinearLayout) rootView, pageViewPager,
          tabRecyclerView);
    }
    // getResourceName turns the int id back into a package:type/entry name, so a missing tab list
    // yields a message ending in id/tabRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
