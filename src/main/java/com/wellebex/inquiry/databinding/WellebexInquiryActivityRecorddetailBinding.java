/*
 * Gives callers typed, direct references to the record-detail layout's LinearLayout root and each
 * of its named descendant views, so no code has to call findViewById itself. inflate creates the
 * view tree from the layout resource, adds it to a parent by hand when asked, and then hands the
 * root to bind; bind can also be called alone on a tree inflated elsewhere. bind looks up each ID
 * in a fixed order, stops at the first one it cannot find and throws with that ID's resource name.
 * Only when every lookup succeeds does it call the private constructor, which just stores the
 * references. The object holds no other state and does no work after construction.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.inquiry.R;

/**
 * Binds the root and 40 child views of R.layout.wellebex_inquiry_activity_recorddetail. Every field
 * is non-null because bind either finds all of them or throws, so callers need no null checks.
 */
public final class WellebexInquiryActivityRecorddetailBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout, so callers reach it only through getRoot, which keeps that
   * type instead of widening to plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found under one R.id, and field and ID names differ
   * (this one comes from bottomBTNLL, cancelText from cancelTV), so trace a field to its layout
   * element through the ID used in bind.
   */
  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView consAgainText;

  @NonNull
  public final RelativeLayout consDateLayout;

  @NonNull
  public final TextView costTitleText;

  @NonNull
  public final RelativeLayout createTimeLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView delText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout docNameLayout;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final CustomNoticeView onlineDetailView;

  @NonNull
  public final RelativeLayout orderNoLayout;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView orderReasonText;

  @NonNull
  public final RelativeLayout patIdLayout;

  @NonNull
  public final TextView patIdText;

  @NonNull
  public final View patNoLineView;

  @NonNull
  public final RelativeLayout patNameLayout;

  @NonNull
  public final TextView patinNaValText;

  @NonNull
  public final RelativeLayout payChooseTipLayout;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payValueText;

  @NonNull
  public final RelativeLayout regDetailLayout;

  @NonNull
  public final TextView regDoctorText;

  @NonNull
  public final ImageView regEmptyImage;

  @NonNull
  public final TextView regEmptyText;

  @NonNull
  public final LinearLayout regErrorLayout;

  @NonNull
  public final TextView regErrorText;

  @NonNull
  public final RelativeLayout sectNameLayout;

  @NonNull
  public final TextView sectNameText;

  @NonNull
  public final TextView timeViewText;

  @NonNull
  public final TextView totalCostText;

  @NonNull
  public final TextView treatDateText;

  @NonNull
  public final RelativeLayout visitDatePredictLayout;

  @NonNull
  public final TextView visitDatePredictText;

  @NonNull
  public final View visitDatePredictView;

  @NonNull
  public final RelativeLayout visitNumLayout;

  @NonNull
  public final TextView visitNumText;

  @NonNull
  public final View visitNumView;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so two
   * TextViews passed in swapped order would still compile and wire fields to the wrong views; the
   * argument list in bind must keep exactly this order.
   */
  private WellebexInquiryActivityRecorddetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull TextView cancelText,
      @NonNull TextView consAgainText, @NonNull RelativeLayout consDateLayout,
      @NonNull TextView costTitleText, @NonNull RelativeLayout createTimeLayout,
      @NonNull TextView createTimeText, @NonNull TextView delText, @NonNull TextView descText,
      @NonNull RelativeLayout docNameLayout, @NonNull TextView docNameText,
      @NonNull CustomNoticeView onlineDetailView, @NonNull RelativeLayout orderNoLayout,
      @NonNull TextView orderNoText, @NonNull TextView orderReasonText,
      @NonNull RelativeLayout patIdLayout, @NonNull TextView patIdText,
      @NonNull View patNoLineView, @NonNull RelativeLayout patNameLayout,
      @NonNull TextView patinNaValText, @NonNull RelativeLayout payChooseTipLayout,
      @NonNull TextView payText, @NonNull TextView payValueText,
      @NonNull RelativeLayout regDetailLayout, @NonNull TextView regDoctorText,
      @NonNull ImageView regEmptyImage, @NonNull TextView regEmptyText,
      @NonNull LinearLayout regErrorLayout, @NonNull TextView regErrorText,
      @NonNull RelativeLayout sectNameLayout, @NonNull TextView sectNameText,
      @NonNull TextView timeViewText, @NonNull TextView totalCostText,
      @NonNull TextView treatDateText, @NonNull RelativeLayout visitDatePredictLayout,
      @NonNull TextView visitDatePredictText, @NonNull View visitDatePredictView,
      @NonNull RelativeLayout visitNumLayout, @NonNull TextView visitNumText,
      @NonNull View visitNumView) {
    // Assignments mirror the parameter list one for one, and because the fields are final a
    // binding never points at a different view after construction.
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.cancelText = cancelText;
    this.consAgainText = consAgainText;
    this.consDateLayout = consDateLayout;
    this.costTitleText = costTitleText;
    this.createTimeLayout = createTimeLayout;
    this.createTimeText = createTimeText;
    this.delText = delText;
    this.descText = descText;
    this.docNameLayout = docNameLayout;
    this.docNameText = docNameText;
    this.onlineDetailView = onlineDetailView;
    this.orderNoLayout = orderNoLayout;
    this.orderNoText = orderNoText;
    this.orderReasonText = orderReasonText;
    this.patIdLayout = patIdLayout;
    this.patIdText = patIdText;
    this.patNoLineView = patNoLineView;
    this.patNameLayout = patNameLayout;
    this.patinNaValText = patinNaValText;
    this.payChooseTipLayout = payChooseTipLayout;
    this.payText = payText;
    this.payValueText = payValueText;
    this.regDetailLayout = regDetailLayout;
    this.regDoctorText = regDoctorText;
    this.regEmptyImage = regEmptyImage;
    this.regEmptyText = regEmptyText;
    this.regErrorLayout = regErrorLayout;
    this.regErrorText = regErrorText;
    this.sectNameLayout = sectNameLayout;
    this.sectNameText = sectNameText;
    this.timeViewText = timeViewText;
    this.totalCostText = totalCostText;
    this.treatDateText = treatDateText;
    this.visitDatePredictLayout = visitDatePredictLayout;
    this.visitDatePredictText = visitDatePredictText;
    this.visitDatePredictView = visitDatePredictView;
    this.visitNumLayout = visitNumLayout;
    this.visitNumText = visitNumText;
    this.visitNumView = visitNumView;
  }

  /**
   * Returns the same view instance that bind received, typed as LinearLayout to match the layout's
   * root element.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root element's layout_ attributes into
   * LayoutParams, and the tree is left detached for the caller to attach.
   */
  @NonNull
  public static WellebexInquiryActivityRecorddetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called on it.
   * With false, parent only supplies LayoutParams and may be null.
   */
  @NonNull
  public static WellebexInquiryActivityRecorddetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root pointing at the inflated LinearLayout.
    // LayoutInflater.inflate with attachToRoot true returns the parent instead, which would make
    // bind wrap the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_recorddetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the tree is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. rootView must be a LinearLayout, since the
   * final cast throws ClassCastException otherwise.
   */
  @NonNull
  public static WellebexInquiryActivityRecorddetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed. Each step sets it before looking up.
    int id;
    // Every break leaves this block and skips the return, so control reaches the code after it
    // only when a view is missing. The lookups run in field order, so the first absent ID is the
    // one reported and later IDs are never checked.
    missingId: {
      id = R.id.bottomBTNLL;
      // findChildViewById is generic and returns whatever type the local variable declares. If the
      // view under bottomBTNLL is not a LinearLayout, the implicit cast throws ClassCastException
      // instead of taking the break.
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.consAgainTV;
      TextView consAgainText = ViewBindings.findChildViewById(rootView, id);
      if (consAgainText == null) {
        break missingId;
      }

      id = R.id.consDateLayout;
      RelativeLayout consDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (consDateLayout == null) {
        break missingId;
      }

      id = R.id.costTitleTV;
      TextView costTitleText = ViewBindings.findChildViewById(rootView, id);
      if (costTitleText == null) {
        break missingId;
      }

      id = R.id.createTimeLayout;
      RelativeLayout createTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTimeLayout == null) {
        break missingId;
      }

      id = R.id.createTimeTxt;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.delTV;
      TextView delText = ViewBindings.findChildViewById(rootView, id);
      if (delText == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.docNameLayout;
      RelativeLayout docNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (docNameLayout == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.onlineDetailNV;
      // The CustomNoticeView type here means the element under onlineDetailNV must be that class
      // or a subclass.
      CustomNoticeView onlineDetailView = ViewBindings.findChildViewById(rootView, id);
      if (onlineDetailView == null) {
        break missingId;
      }

      id = R.id.orderNoLayout;
      RelativeLayout orderNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNoLayout == null) {
        break missingId;
      }

      id = R.id.orderNoTxt;
      TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.orderReasonTV;
      TextView orderReasonText = ViewBindings.findChildViewById(rootView, id);
      if (orderReasonText == null) {
        break missingId;
      }

      id = R.id.patIDLayout;
      RelativeLayout patIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (patIdLayout == null) {
        break missingId;
      }

      id = R.id.patIDTxt;
      TextView patIdText = ViewBindings.findChildViewById(rootView, id);
      if (patIdText == null) {
        break missingId;
      }

      id = R.id.patNOlineView;
      // Declared as plain View, so this lookup succeeds for any kind of element under
      // patNOlineView and only its presence is checked; the same holds for visitDatePredictView
      // and visitNumView.
      View patNoLineView = ViewBindings.findChildViewById(rootView, id);
      if (patNoLineView == null) {
        break missingId;
      }

      id = R.id.patNameLayout;
      RelativeLayout patNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNameLayout == null) {
        break missingId;
      }

      id = R.id.patinNaValTxt;
      TextView patinNaValText = ViewBindings.findChildViewById(rootView, id);
      if (patinNaValText == null) {
        break missingId;
      }

      id = R.id.payChooseTip;
      RelativeLayout payChooseTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (payChooseTipLayout == null) {
        break missingId;
      }

      id = R.id.payTV;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.payValueTxt;
      TextView payValueText = ViewBindings.findChildViewById(rootView, id);
      if (payValueText == null) {
        break missingId;
      }

      id = R.id.regDetailLayout;
      RelativeLayout regDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (regDetailLayout == null) {
        break missingId;
      }

      id = R.id.regDoctorTxt;
      TextView regDoctorText = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorText == null) {
        break missingId;
      }

      id = R.id.regEmptyIV;
      ImageView regEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (regEmptyImage == null) {
        break missingId;
      }

      id = R.id.regEmptyTV;
      TextView regEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (regEmptyText == null) {
        break missingId;
      }

      id = R.id.regErrorLayout;
      // regErrorLayout is found as a LinearLayout while the other *Layout IDs are found as
      // RelativeLayouts. Changing the element type in the layout needs this local, the constructor
      // parameter and the field changed to match.
      LinearLayout regErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (regErrorLayout == null) {
        break missingId;
      }

      id = R.id.regErrorTV;
      TextView regErrorText = ViewBindings.findChildViewById(rootView, id);
      if (regErrorText == null) {
        break missingId;
      }

      id = R.id.sectNameLayout;
      RelativeLayout sectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectNameLayout == null) {
        break missingId;
      }

      id = R.id.sectNameTxt;
      TextView sectNameText = ViewBindings.findChildViewById(rootView, id);
      if (sectNameText == null) {
        break missingId;
      }

      id = R.id.timeViewTxt;
      TextView timeViewText = ViewBindings.findChildViewById(rootView, id);
      if (timeViewText == null) {
        break missingId;
      }

      id = R.id.totalCostTxt;
      TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.treatDateTxt;
      TextView treatDateText = ViewBindings.findChildViewById(rootView, id);
      if (treatDateText == null) {
        break missingId;
      }

      id = R.id.visitDatePredictLayout;
      RelativeLayout visitDatePredictLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitDatePredictLayout == null) {
        break missingId;
      }

      id = R.id.visitDatePredictTxt;
      TextView visitDatePredictText = ViewBindings.findChildViewById(rootView, id);
      if (visitDatePredictText == null) {
        break missingId;
      }

      id = R.id.visitDatePredictView;
      View visitDatePredictView = ViewBindings.findChildViewById(rootView, id);
      if (visitDatePredictView == null) {
        break missingId;
      }

      id = R.id.visitNumLayout;
      RelativeLayout visitNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitNumLayout == null) {
        break missingId;
      }

      id = R.id.visitNumTxt;
      TextView visitNumText = ViewBindings.findChildViewById(rootView, id);
      if (visitNumText == null) {
        break missingId;
      }

      id = R.id.visitNumView;
      // Last lookup; reaching the return below means all 40 IDs resolved.
      View visitNumView = ViewBindings.findChildViewById(rootView, id);
      if (visitNumView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout missing a view reports that
      // ID even if the root type is also wrong.
      return new WellebexInquiryActivityRecorddetailBinding((LinearLayout) rootView,
          bottomBtnLayout, cancelText, consAgainText, consDateLayout, costTitleText,
          createTimeLayout, createTimeText, delText, descText, docNameLayout, docNameText,
          onlineDetailView, orderNoLayout, orderNoText, orderReasonText, patIdLayout, patIdText,
          patNoLineView, patNameLayout, patinNaValText, payChooseTipLayout, payText, payValueText,
          regDetailLayout, regDoctorText, regEmptyImage, regEmptyText, regErrorLayout, regErrorText,
          sectNameLayout, sectNameText, timeViewText, totalCostText, treatDateText,
          visitDatePredictLayout, visitDatePredictText, visitDatePredictView, visitNumLayout,
          visitNumText, visitNumView);
    }
    // getResourceName gives the full package:type/entry form, so a missing cancelTV yields a
    // message ending in :id/cancelTV after the resource package name.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout that does not match this binding, not a null
    // argument. inflate can throw it too, because inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
