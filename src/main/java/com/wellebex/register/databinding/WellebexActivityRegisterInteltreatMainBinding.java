/*
 * Gives typed access to the eight views of R.layout.wellebex_activity_register_inteltreat_main
 * under a LinearLayout root: three TextViews, two FrameLayouts, one ImageView, one RelativeLayout
 * and one nested LinearLayout. Both inflate overloads end in bind, which resolves the ids one at a
 * time and throws at the first one that is absent, naming it.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

/**
 * Binds the eight views of R.layout.wellebex_activity_register_inteltreat_main. bind throws unless
 * all are present, so every field is non-null.
 */
public final class WellebexActivityRegisterInteltreatMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainLanEnTv;

  @NonNull
  public final LinearLayout mainLanSwitchLayout;

  @NonNull
  public final TextView mainLanZhTv;

  @NonNull
  public final ImageView regDetailBackImg;

  /**
   * bind checks only that a FrameLayout carries this id; it adds nothing to it.
   */
  @NonNull
  public final FrameLayout regIntelBinnerFramelayout;

  @NonNull
  public final FrameLayout regIntelMainFramelayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView toolBarTitleView;

  /**
   * Reachable only from bind, which has already confirmed every view is non-null.
   */
  private WellebexActivityRegisterInteltreatMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mainLanEnTv, @NonNull LinearLayout mainLanSwitchLayout,
      @NonNull TextView mainLanZhTv, @NonNull ImageView regDetailBackImg,
      @NonNull FrameLayout regIntelBinnerFramelayout, @NonNull FrameLayout regIntelMainFramelayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView toolBarTitleView) {
    this.rootView = rootView;
    this.mainLanEnTv = mainLanEnTv;
    this.mainLanSwitchLayout = mainLanSwitchLayout;
    this.mainLanZhTv = mainLanZhTv;
    this.regDetailBackImg = regDetailBackImg;
    this.regIntelBinnerFramelayout = regIntelBinnerFramelayout;
    this.regIntelMainFramelayout = regIntelMainFramelayout;
    this.titleLayout = titleLayout;
    this.toolBarTitleView = toolBarTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterInteltreatMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterInteltreatMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.wellebex_activity_register_inteltreat_main, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterInteltreatMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.mainLanEnTv;
      // Null when no descendant of the root has this id; a view of the wrong class here throws
      // ClassCastException instead.
      TextView mainLanEnTv = ViewBindings.findChildViewById(rootView, id);
      if (mainLanEnTv == null) {
        break missingId;
      }

      id = R.id.mainLanSwitchLayout;
      LinearLayout mainLanSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLanSwitchLayout == null) {
        break missingId;
      }

      id = R.id.mainLanZhTv;
      TextView mainLanZhTv = ViewBindings.findChildViewById(rootView, id);
      if (mainLanZhTv == null) {
        break missingId;
      }

      id = R.id.regDetailBackImg;
      ImageView regDetailBackImg = ViewBindings.findChildViewById(rootView, id);
      if (regDetailBackImg == null) {
        break missingId;
      }

      id = R.id.regIntelBinnerFramelayout;
      FrameLayout regIntelBinnerFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (regIntelBinnerFramelayout == null) {
        break missingId;
      }

      id = R.id.regIntelMainFramelayout;
      FrameLayout regIntelMainFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (regIntelMainFramelayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolBarTitleView;
      TextView toolBarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitleView == null) {
        break missingId;
      }

      // The LinearLayout cast fails if bind was given a root of another type.
      return new WellebexActivityRegisterInteltreatMainBinding((LinearLayout) rootView, mainLanEnTv,
          mainLanSwitchLayout, mainLanZhTv, regDetailBackImg, regIntelBinnerFramelayout,
          regIntelMainFramelayout, titleLayout, toolBarTitleView);
    }
    // Example: if the first four ids resolve but regIntelBinnerFramelayout does not, id is
    // R.id.regIntelBinnerFramelayout here, and the message ends in
    // package:id/regIntelBinnerFramelayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
