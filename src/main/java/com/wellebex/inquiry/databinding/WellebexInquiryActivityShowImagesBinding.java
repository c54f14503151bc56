/*
 * Keeps typed references to the two child views of the wellebex_inquiry_activity_show_images
 * layout: a Toolbar and a ViewPagerFixed. Both are held inside a LinearLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one it could not find.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.inquiry.view.ViewPagerFixed;

public final class WellebexInquiryActivityShowImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar wellebexToolBar;

  /**
   * The type comes from the project's own view package. bind finds this view by id just like the
   * toolbar.
   */
  @NonNull
  public final ViewPagerFixed viewPager;

  private WellebexInquiryActivityShowImagesBinding(@NonNull LinearLayout root,
      @NonNull Toolbar wellebexToolBar, @NonNull ViewPagerFixed viewPager) {
    this.root = root;
    this.wellebexToolBar = wellebexToolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WellebexInquiryActivityShowImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // matched to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityShowImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build suitable layout params.
    // Attaching happens below, and then only if asked; in that case parent must not be null.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_show_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The toolbar is checked before the pager, so if both are absent the error names wellebexToolBar.
   */
  @NonNull
  public static WellebexInquiryActivityShowImagesBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.wellebexToolBar;
      Toolbar wellebexToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexToolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new WellebexInquiryActivityShowImagesBinding((LinearLayout) rootView, wellebexToolBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
