/*
 * Binds a layout whose root is a LinearLayout to typed references for three of its descendant
 * views. Either inflate overload builds the view tree and hands its root to bind. bind looks the
 * children up by id and only then calls the private constructor, so an instance always holds
 * non-null views from one tree. The fields are final, and the object keeps no other state.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryFragmentDoclistHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot and set by casting the view bind receives, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inquiryBannerFrame;

  @NonNull
  public final LinearLayout naviGroup;

  @NonNull
  public final RelativeLayout searchView;

  private HsInquiryFragmentDoclistHeadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inquiryBannerFrame, @NonNull LinearLayout naviGroup,
      @NonNull RelativeLayout searchView) {
    this.rootView = rootView;
    this.inquiryBannerFrame = inquiryBannerFrame;
    this.naviGroup = naviGroup;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryFragmentDoclistHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryFragmentDoclistHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root; a non-null parent still supplies layout parameters. Attaching is
    // then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_fragment_doclist_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryFragmentDoclistHeadBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with id holding the id that was not found.
    int id;
    // Lookups run as inquiryBannerFrame, naviGroup, searchView and stop at the first one that is
    // absent. findChildViewById searches beneath the root and skips the root itself.
    missingId: {
      id = R.id.inquiryBannerFrame;
      FrameLayout inquiryBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (inquiryBannerFrame == null) {
        break missingId;
      }

      id = R.id.naviGroup;
      LinearLayout naviGroup = ViewBindings.findChildViewById(rootView, id);
      if (naviGroup == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new HsInquiryFragmentDoclistHeadBinding((LinearLayout) rootView, inquiryBannerFrame,
          naviGroup, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, which is appended to the fixed
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
