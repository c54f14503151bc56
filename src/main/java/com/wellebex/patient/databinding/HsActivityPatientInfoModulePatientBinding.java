/*
 * Gives typed access to the patient info layout: a LinearLayout root holding a ScrollView, seven
 * CustomDetailInfoView rows, a QR code ImageView, eight TextViews and two LinearLayout rows. Every
 * path to an instance runs through bind. bind resolves the child IDs one by one and stops at the
 * first absent one, so a returned binding always has all of them. The two inflate overloads only
 * create the tree before calling bind. Callers reach views through the public final fields and the
 * root through getRoot.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomDetailInfoView;
import com.wellebex.patient.R;

/**
 * Binding for hs_activity_patient_info_module_patient, with nineteen required child views. Several
 * fields are named apart from their IDs: wholeScrollView comes from R.id.wellebexWholeView,
 * medicalInsuranceInfo from R.id.medicalInsuranceIV and medicalInsuranceLayout from
 * R.id.medicalInsuranceView.
 */
public final class HsActivityPatientInfoModulePatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.bindTV. The same stem-plus-TV pattern holds for deleteText, faceAuthText,
   * healthRecordText, moreInfoText, patNameText, qrRefreshText and statusText.
   */
  @NonNull
  public final TextView bindText;

  /**
   * Found under R.id.cardNoCDIV. cardTypeInfo, documentNoInfo, patIdInfo, phoneInfo and
   * relationInfo follow the same stem-plus-CDIV pattern.
   */
  @NonNull
  public final CustomDetailInfoView cardNoInfo;

  @NonNull
  public final CustomDetailInfoView cardTypeInfo;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final CustomDetailInfoView documentNoInfo;

  /**
   * Its ID, R.id.faceAuthLayout, matches the field name exactly, unlike the other LinearLayout
   * here.
   */
  @NonNull
  public final LinearLayout faceAuthLayout;

  @NonNull
  public final TextView faceAuthText;

  @NonNull
  public final TextView healthRecordText;

  @NonNull
  public final ScrollView wholeScrollView;

  @NonNull
  public final CustomDetailInfoView medicalInsuranceInfo;

  @NonNull
  public final LinearLayout medicalInsuranceLayout;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final CustomDetailInfoView patIdInfo;

  @NonNull
  public final TextView patNameText;

  @NonNull
  public final CustomDetailInfoView phoneInfo;

  /**
   * Found under R.id.qrCodeIV.
   */
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView qrRefreshText;

  @NonNull
  public final CustomDetailInfoView relationInfo;

  /**
   * R.id.statusTV is also used by HsItemFaceAuthFailListBinding. Each binding searches only under
   * its own rootView, so the shared ID does not clash.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private HsActivityPatientInfoModulePatientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindText, @NonNull CustomDetailInfoView cardNoInfo,
      @NonNull CustomDetailInfoView cardTypeInfo, @NonNull TextView deleteText,
      @NonNull CustomDetailInfoView documentNoInfo, @NonNull LinearLayout faceAuthLayout,
      @NonNull TextView faceAuthText, @NonNull TextView healthRecordText,
      @NonNull ScrollView wholeScrollView, @NonNull CustomDetailInfoView medicalInsuranceInfo,
      @NonNull LinearLayout medicalInsuranceLayout, @NonNull TextView moreInfoText,
      @NonNull CustomDetailInfoView patIdInfo, @NonNull TextView patNameText,
      @NonNull CustomDetailInfoView phoneInfo, @NonNull ImageView qrCodeImage,
      @NonNull TextView qrRefreshText, @NonNull CustomDetailInfoView relationInfo,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.bindText = bindText;
    this.cardNoInfo = cardNoInfo;
    this.cardTypeInfo = cardTypeInfo;
    this.deleteText = deleteText;
    this.documentNoInfo = documentNoInfo;
    this.faceAuthLayout = faceAuthLayout;
    this.faceAuthText = faceAuthText;
    this.healthRecordText = healthRecordText;
    this.wholeScrollView = wholeScrollView;
    this.medicalInsuranceInfo = medicalInsuranceInfo;
    this.medicalInsuranceLayout = medicalInsuranceLayout;
    this.moreInfoText = moreInfoText;
    this.patIdInfo = patIdInfo;
    this.patNameText = patNameText;
    this.phoneInfo = phoneInfo;
    this.qrCodeImage = qrCodeImage;
    this.qrRefreshText = qrRefreshText;
    this.relationInfo = relationInfo;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPatientInfoModulePatientBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPatientInfoModulePatientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here must carry every ID that bind looks up. Inflating a different
    // layout would fail at the first ID it lacks. A non-null parent only supplies layout params,
    // and with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hs_activity_patient_info_module_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPatientInfoModulePatientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and each one overwrites id before searching. For example, a
    // tree that has every view except R.id.qrCodeIV breaks out after fifteen successful lookups
    // with id set to qrCodeIV.
    missingId: {
      id = R.id.bindTV;
      TextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.cardNoCDIV;
      CustomDetailInfoView cardNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardNoInfo == null) {
        break missingId;
      }

      id = R.id.cardTypeCDIV;
      CustomDetailInfoView cardTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeInfo == null) {
        break missingId;
      }

      id = R.id.deleteTV;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.documentNoCDIV;
      CustomDetailInfoView documentNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentNoInfo == null) {
        break missingId;
      }

      id = R.id.faceAuthLayout;
      LinearLayout faceAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceAuthLayout == null) {
        break missingId;
      }

      id = R.id.faceAuthTV;
      TextView faceAuthText = ViewBindings.findChildViewById(rootView, id);
      if (faceAuthText == null) {
        break missingId;
      }

      id = R.id.healthRecordTV;
      TextView healthRecordText = ViewBindings.findChildViewById(rootView, id);
      if (healthRecordText == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      ScrollView wholeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wholeScrollView == null) {
        break missingId;
      }

      // Unlike qrCodeIV, which holds an ImageView, this ID holds a CustomDetailInfoView. The
      // declared type decides the cast, so a layout that put another view type under this ID would
      // throw ClassCastException here.
      id = R.id.medicalInsuranceIV;
      CustomDetailInfoView medicalInsuranceInfo = ViewBindings.findChildViewById(rootView, id);
      if (medicalInsuranceInfo == null) {
        break missingId;
      }

      id = R.id.medicalInsuranceView;
      LinearLayout medicalInsuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalInsuranceLayout == null) {
        break missingId;
      }

      id = R.id.moreInfoTV;
      TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoText == null) {
        break missingId;
      }

      id = R.id.patIdCDIV;
      CustomDetailInfoView patIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (patIdInfo == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.phoneCDIV;
      CustomDetailInfoView phoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.id.qrCodeIV;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qrRefreshTV;
      TextView qrRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (qrRefreshText == null) {
        break missingId;
      }

      id = R.id.relationCDIV;
      CustomDetailInfoView relationInfo = ViewBindings.findChildViewById(rootView, id);
      if (relationInfo == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many neighbouring parameters
      // share a type, so a swap would still compile but wire the wrong views.
      return new HsActivityPatientInfoModulePatientBinding((LinearLayout) rootView, bindText,
          cardNoInfo, cardTypeInfo, deleteText, documentNoInfo, faceAuthLayout, faceAuthText,
          healthRecordText, wholeScrollView, medicalInsuranceInfo, medicalInsuranceLayout,
          moreInfoText, patIdInfo, patNameText, phoneInfo, qrCodeImage, qrRefreshText, relationInfo,
          statusText);
    }
    // Only the first missing ID reaches this message, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
