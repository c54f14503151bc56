/*
 * Gives code typed, non-null access to twenty-three child views under a LinearLayout root: twelve
 * TextViews, six LinearLayouts, two RelativeLayouts, an ImageView, a ScrollView and a
 * CustomNoticeView. Both inflate overloads inflate the layout without attaching through the
 * inflater, optionally add the root to the parent, and then call bind. bind walks the children in
 * declaration order, leaves its labeled block at the first missing one, and throws with that id's
 * name. Otherwise it builds the binding through the private constructor. After construction
 * nothing is reassigned, so every reference stays as bind found it.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.inquiry.R;

/**
 * Binding for wellebex_inquiry_activity_pay_result. It holds the root plus every listed child view.
 * Each child is required, so bind either returns a binding with every field set or throws.
 */
public final class WellebexInquiryActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backFirstPageTV;

  /**
   * Several fields come in pairs, a LinearLayout ending in Layout and a TextView ending in TV,
   * such as docNameLayout and docNameTV. Each half is found by its own id, so the container and
   * its text are separate references that can be changed independently.
   */
  @NonNull
  public final LinearLayout docNameLayout;

  @NonNull
  public final TextView docNameTV;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final TextView feeTV;

  @NonNull
  public final TextView finishTV;

  @NonNull
  public final LinearLayout hostNameLayout;

  @NonNull
  public final TextView hostNameTV;

  /**
   * This type comes from the bridge module rather than the platform widgets. The binding only
   * stores the reference and never calls it.
   */
  @NonNull
  public final CustomNoticeView wellebexNoticeView;

  @NonNull
  public final TextView lookOrderTV;

  /**
   * This RelativeLayout and titleLayout are the only RelativeLayout children. A layout change that
   * turns either into another container class must change the field type too, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout payResultLayout;

  @NonNull
  public final ImageView rechResultIV;

  @NonNull
  public final TextView rechResultTV;

  @NonNull
  public final TextView rechResultTipTV;

  @NonNull
  public final LinearLayout sectNameLayout;

  @NonNull
  public final TextView sectNameTV;

  /**
   * The only ScrollView in this binding, found by id like every other child, so it is checked for
   * presence separately from the root.
   */
  @NonNull
  public final ScrollView selfpaySvWhole;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout visitDateLayout;

  @NonNull
  public final TextView visitDateTV;

  @NonNull
  public final LinearLayout visitTimeLayout;

  @NonNull
  public final TextView visitTimeTV;

  /**
   * The constructor takes the root first and then the twenty-three children, in the same order as
   * the fields and the lookups in bind. Many parameters share a type, so swapping two TextView
   * arguments would compile and silently bind the wrong views.
   */
  private WellebexInquiryActivityPayResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backFirstPageTV, @NonNull LinearLayout docNameLayout,
      @NonNull TextView docNameTV, @NonNull LinearLayout feeLayout, @NonNull TextView feeTV,
      @NonNull TextView finishTV, @NonNull LinearLayout hostNameLayout,
      @NonNull TextView hostNameTV, @NonNull CustomNoticeView wellebexNoticeView,
      @NonNull TextView lookOrderTV, @NonNull RelativeLayout payResultLayout,
      @NonNull ImageView rechResultIV, @NonNull TextView rechResultTV,
      @NonNull TextView rechResultTipTV, @NonNull LinearLayout sectNameLayout,
      @NonNull TextView sectNameTV, @NonNull ScrollView selfpaySvWhole,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTV,
      @NonNull LinearLayout visitDateLayout, @NonNull TextView visitDateTV,
      @NonNull LinearLayout visitTimeLayout, @NonNull TextView visitTimeTV) {
    this.rootView = rootView;
    this.backFirstPageTV = backFirstPageTV;
    this.docNameLayout = docNameLayout;
    this.docNameTV = docNameTV;
    this.feeLayout = feeLayout;
    this.feeTV = feeTV;
    this.finishTV = finishTV;
    this.hostNameLayout = hostNameLayout;
    this.hostNameTV = hostNameTV;
    this.wellebexNoticeView = wellebexNoticeView;
    this.lookOrderTV = lookOrderTV;
    this.payResultLayout = payResultLayout;
    this.rechResultIV = rechResultIV;
    this.rechResultTV = rechResultTV;
    this.rechResultTipTV = rechResultTipTV;
    this.sectNameLayout = sectNameLayout;
    this.sectNameTV = sectNameTV;
    this.selfpaySvWhole = selfpaySvWhole;
    this.titleLayout = titleLayout;
    this.titleTV = titleTV;
    this.visitDateLayout = visitDateLayout;
    this.visitDateTV = visitDateTV;
    this.visitTimeLayout = visitTimeLayout;
    this.visitTimeTV = visitTimeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so root is always the layout's own root,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_pay_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityPayResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so a break leaves the id of the view just found
    // missing. For example, if feeTV and titleTV are both absent, the scan stops at feeTV, the
    // fifth lookup, and only feeTV is named. titleTV is reported only once feeTV is present.
    missingId: {
      id = R.id.backFirstPageTV;
      TextView backFirstPageTV = ViewBindings.findChildViewById(rootView, id);
      if (backFirstPageTV == null) {
        break missingId;
      }

      id = R.id.docNameLayout;
      LinearLayout docNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (docNameLayout == null) {
        break missingId;
      }

      id = R.id.docNameTV;
      TextView docNameTV = ViewBindings.findChildViewById(rootView, id);
      if (docNameTV == null) {
        break missingId;
      }

      id = R.id.feeLayout;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.feeTV;
      TextView feeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTV == null) {
        break missingId;
      }

      id = R.id.finishTV;
      TextView finishTV = ViewBindings.findChildViewById(rootView, id);
      if (finishTV == null) {
        break missingId;
      }

      id = R.id.hostNameLayout;
      LinearLayout hostNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostNameLayout == null) {
        break missingId;
      }

      id = R.id.hostNameTV;
      TextView hostNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hostNameTV == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      // A view of a different class under this id throws ClassCastException at the assignment, not
      // the missing-view exception, because findChildViewById's result is cast to the declared
      // type.
      CustomNoticeView wellebexNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoticeView == null) {
        break missingId;
      }

      id = R.id.lookOrderTV;
      TextView lookOrderTV = ViewBindings.findChildViewById(rootView, id);
      if (lookOrderTV == null) {
        break missingId;
      }

      id = R.id.payResultLayout;
      RelativeLayout payResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultLayout == null) {
        break missingId;
      }

      id = R.id.rechResultIV;
      ImageView rechResultIV = ViewBindings.findChildViewById(rootView, id);
      if (rechResultIV == null) {
        break missingId;
      }

      id = R.id.rechResultTV;
      TextView rechResultTV = ViewBindings.findChildViewById(rootView, id);
      if (rechResultTV == null) {
        break missingId;
      }

      id = R.id.rechResultTipTV;
      TextView rechResultTipTV = ViewBindings.findChildViewById(rootView, id);
      if (rechResultTipTV == null) {
        break missingId;
      }

      id = R.id.sectNameLayout;
      LinearLayout sectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectNameLayout == null) {
        break missingId;
      }

      id = R.id.sectNameTV;
      TextView sectNameTV = ViewBindings.findChildViewById(rootView, id);
      if (sectNameTV == null) {
        break missingId;
      }

      id = R.id.selfpaySvWhole;
      ScrollView selfpaySvWhole = ViewBindings.findChildViewById(rootView, id);
      if (selfpaySvWhole == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.visitDateLayout;
      LinearLayout visitDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitDateLayout == null) {
        break missingId;
      }

      id = R.id.visitDateTV;
      TextView visitDateTV = ViewBindings.findChildViewById(rootView, id);
      if (visitDateTV == null) {
        break missingId;
      }

      id = R.id.visitTimeLayout;
      LinearLayout visitTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeLayout == null) {
        break missingId;
      }

      id = R.id.visitTimeTV;
      TextView visitTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTV == null) {
        break missingId;
      }

      // The twenty-four arguments follow the constructor's parameter order exactly. The root cast
      // succeeds only when the layout root is a LinearLayout.
      return new WellebexInquiryActivityPayResultBinding((LinearLayout) rootView, backFirstPageTV,
          docNameLayout, docNameTV, feeLayout, feeTV, finishTV, hostNameLayout, hostNameTV,
          wellebexNoticeView, lookOrderTV, payResultLayout, rechResultIV, rechResultTV,
          rechResultTipTV, sectNameLayout, sectNameTV, selfpaySvWhole, titleLayout, titleTV,
          visitDateLayout, visitDateTV, visitTimeLayout, visitTimeTV);
    }
    // Reached only after a break, so the name looked up here always belongs to the first view in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
