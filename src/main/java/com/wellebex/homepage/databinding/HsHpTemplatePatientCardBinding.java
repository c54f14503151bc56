/*
 * Gives typed access to a card layout whose root is a ShadowLayout and which holds fifteen
 * required child views, among them TextViews, MaterialButtons, RelativeLayouts, a
 * RoundedImageView, a ViewPager2 and an IndicatorView. inflate loads the layout and passes its
 * root to bind. bind looks each child up by id in a fixed order, stops at the first absent one and
 * throws with that id's name, and casts the root only after all fifteen are found. All fields are
 * final, so a binding always refers to the views of one layout instance.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.wellebex.advert.view.IndicatorView;
import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.lihang.ShadowLayout;

public final class HsHpTemplatePatientCardBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView addPatHintTV;

  /**
   * changePatBtn and patRefreshBtn are typed as TextView, so any TextView subclass in the layout
   * satisfies them, buttons included.
   */
  @NonNull
  public final TextView changePatBtn;

  /**
   * Typed as plain View, so any view class under this id passes.
   */
  @NonNull
  public final View dividerLineView;

  @NonNull
  public final RelativeLayout garlaZaLayout;

  @NonNull
  public final RoundedImageView hosLogoIV;

  @NonNull
  public final TextView hosNameTV;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final MaterialButton patBtn1;

  @NonNull
  public final MaterialButton patBtn2;

  @NonNull
  public final RelativeLayout patBtnLayout;

  @NonNull
  public final LinearLayout patCardLayout;

  @NonNull
  public final RelativeLayout patNameLayout;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView patRefreshBtn;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so bindings come only from bind, which passes it fifteen non-null
   * views and a cast root.
   */
  private HsHpTemplatePatientCardBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView addPatHintTV, @NonNull TextView changePatBtn,
      @NonNull View dividerLineView, @NonNull RelativeLayout garlaZaLayout,
      @NonNull RoundedImageView hosLogoIV, @NonNull TextView hosNameTV,
      @NonNull IndicatorView indicatorView, @NonNull MaterialButton patBtn1,
      @NonNull MaterialButton patBtn2, @NonNull RelativeLayout patBtnLayout,
      @NonNull LinearLayout patCardLayout, @NonNull RelativeLayout patNameLayout,
      @NonNull TextView patNameTV, @NonNull TextView patRefreshBtn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addPatHintTV = addPatHintTV;
    this.changePatBtn = changePatBtn;
    this.dividerLineView = dividerLineView;
    this.garlaZaLayout = garlaZaLayout;
    this.hosLogoIV = hosLogoIV;
    this.hosNameTV = hosNameTV;
    this.indicatorView = indicatorView;
    this.patBtn1 = patBtn1;
    this.patBtn2 = patBtn2;
    this.patBtnLayout = patBtnLayout;
    this.patCardLayout = patCardLayout;
    this.patNameLayout = patNameLayout;
    this.patNameTV = patNameTV;
    this.patRefreshBtn = patRefreshBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplatePatientCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplatePatientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the card's own root for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_patient_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplatePatientCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // Lookups run from addPatHintTV down to viewPager; when several views are absent the message
      // names the earliest, so with patBtn2 and viewPager both missing it names the id ending in
      // patBtn2.
      id = R.id.addPatHintTV;
      TextView addPatHintTV = ViewBindings.findChildViewById(rootView, id);
      if (addPatHintTV == null) {
        break missingId;
      }

      id = R.id.changePatBtn;
      TextView changePatBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePatBtn == null) {
        break missingId;
      }

      id = R.id.dividerLineView;
      View dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.garlaZaLayout;
      // The view under this id must be a RelativeLayout; one of another class throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout garlaZaLayout = ViewBindings.findChildViewById(rootView, id);
      if (garlaZaLayout == null) {
        break missingId;
      }

      id = R.id.hosLogoIV;
      // The logo view must be a RoundedImageView; a plain ImageView under this id fails on this
      // assignment.
      RoundedImageView hosLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (hosLogoIV == null) {
        break missingId;
      }

      id = R.id.hosNameTV;
      TextView hosNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hosNameTV == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.patBtn1;
      // Both numbered buttons must be MaterialButton, unlike changePatBtn and patRefreshBtn, which
      // accept any TextView.
      MaterialButton patBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (patBtn1 == null) {
        break missingId;
      }

      id = R.id.patBtn2;
      MaterialButton patBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (patBtn2 == null) {
        break missingId;
      }

      id = R.id.patBtnLayout;
      RelativeLayout patBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (patBtnLayout == null) {
        break missingId;
      }

      id = R.id.patCardLayout;
      // patCardLayout is a LinearLayout while patBtnLayout and patNameLayout are RelativeLayouts;
      // changing a container's class in the layout means changing its type here and in the field
      // too.
      LinearLayout patCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (patCardLayout == null) {
        break missingId;
      }

      id = R.id.patNameLayout;
      RelativeLayout patNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNameLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.patRefreshBtn;
      TextView patRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (patRefreshBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the last lookup, so reaching the return below means all fifteen children were
      // found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ShadowLayout; because it is cast only now, a wrong root class surfaces
      // as ClassCastException after every child was found.
      return new HsHpTemplatePatientCardBinding((ShadowLayout) rootView, addPatHintTV, changePatBtn,
          dividerLineView, garlaZaLayout, hosLogoIV, hosNameTV, indicatorView, patBtn1, patBtn2,
          patBtnLayout, patCardLayout, patNameLayout, patNameTV, patRefreshBtn, viewPager);
    }
    // The failing id is turned into its package:type/entry resource name, so a missing logo gives
    // a message ending in id/hosLogoIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
