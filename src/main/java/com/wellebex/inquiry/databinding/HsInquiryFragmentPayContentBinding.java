/*
 * Binds a layout with a LinearLayout root to typed references for ten descendants: seven
 * TextViews, two RelativeLayouts and one LinearLayout. bind finds each one by id and stops at the
 * first absent one. Only when all ten exist does it call the private constructor, and both inflate
 * overloads route through bind. The object holds final fields and no other state, so one instance
 * always describes the single tree it was built from.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

public final class HsInquiryFragmentPayContentBinding implements ViewBinding {
  /**
   * Not looked up; bind casts the view it is given, so the root must be a LinearLayout or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allFeeTV;

  @NonNull
  public final LinearLayout consTipLayout;

  @NonNull
  public final TextView consTipTV;

  @NonNull
  public final TextView feeTV;

  @NonNull
  public final TextView feeTypeTV;

  @NonNull
  public final RelativeLayout feeView;

  @NonNull
  public final TextView medicareFeeTV;

  @NonNull
  public final RelativeLayout oltFeeView;

  @NonNull
  public final TextView payCountDownTV;

  @NonNull
  public final TextView selfFeeTV;

  private HsInquiryFragmentPayContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allFeeTV, @NonNull LinearLayout consTipLayout,
      @NonNull TextView consTipTV, @NonNull TextView feeTV, @NonNull TextView feeTypeTV,
      @NonNull RelativeLayout feeView, @NonNull TextView medicareFeeTV,
      @NonNull RelativeLayout oltFeeView, @NonNull TextView payCountDownTV,
      @NonNull TextView selfFeeTV) {
    this.rootView = rootView;
    this.allFeeTV = allFeeTV;
    this.consTipLayout = consTipLayout;
    this.consTipTV = consTipTV;
    this.feeTV = feeTV;
    this.feeTypeTV = feeTypeTV;
    this.feeView = feeView;
    this.medicareFeeTV = medicareFeeTV;
    this.oltFeeView = oltFeeView;
    this.payCountDownTV = payCountDownTV;
    this.selfFeeTV = selfFeeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryFragmentPayContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater creates no layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryFragmentPayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which is the view bind expects. Because
    // attaching is done by hand below, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_fragment_pay_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryFragmentPayContentBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with id holding the id that was not found.
    int id;
    // The ten lookups run in ascending order of id name. For example, if feeView is present but
    // medicareFeeTV is absent, the first six lookups succeed and the seventh breaks out. The
    // message then names medicareFeeTV even when later ids such as selfFeeTV are also absent.
    missingId: {
      id = R.id.allFeeTV;
      TextView allFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (allFeeTV == null) {
        break missingId;
      }

      id = R.id.consTipLayout;
      LinearLayout consTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (consTipLayout == null) {
        break missingId;
      }

      id = R.id.consTipTV;
      TextView consTipTV = ViewBindings.findChildViewById(rootView, id);
      if (consTipTV == null) {
        break missingId;
      }

      id = R.id.feeTV;
      TextView feeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTV == null) {
        break missingId;
      }

      id = R.id.feeTypeTV;
      TextView feeTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTypeTV == null) {
        break missingId;
      }

      id = R.id.feeView;
      RelativeLayout feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.medicareFeeTV;
      TextView medicareFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (medicareFeeTV == null) {
        break missingId;
      }

      id = R.id.oltFeeView;
      RelativeLayout oltFeeView = ViewBindings.findChildViewById(rootView, id);
      if (oltFeeView == null) {
        break missingId;
      }

      id = R.id.payCountDownTV;
      TextView payCountDownTV = ViewBindings.findChildViewById(rootView, id);
      if (payCountDownTV == null) {
        break missingId;
      }

      id = R.id.selfFeeTV;
      TextView selfFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (selfFeeTV == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every field carry
      // @NonNull. The cast of rootView throws ClassCastException here if the root is not a
      // LinearLayout.
      return new HsInquiryFragmentPayContentBinding((LinearLayout) rootView, allFeeTV,
          consTipLayout, consTipTV, feeTV, feeTypeTV, feeView, medicareFeeTV, oltFeeView,
          payCountDownTV, selfFeeTV);
    }
    // getResourceName gives the name in package:type/entry form. It is appended to the fixed
    // message, and the failure surfaces as a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
