/*
 * Binds the views of the register detail layout, 39 children under a LinearLayout root, to public
 * final fields. Either inflate overload ends in bind, which looks up each id in the order written
 * and keeps the results in locals before calling the private constructor. An instance therefore
 * exists only when every lookup succeeded, and none of its fields is null. On the first failed
 * lookup bind stops and throws with that id's resource name; later ids are not checked. Several
 * fields take their view from an id with a different name.
 */
package com.wellebex.register.databinding;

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
import com.wellebex.register.R;

public final class HsIncludeRegisterDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is always the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressNaviTxt;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final RelativeLayout createTimeLayout;

  @NonNull
  public final TextView createTimeTxt;

  @NonNull
  public final RelativeLayout docNameLayout;

  @NonNull
  public final TextView docNameTxt;

  @NonNull
  public final RelativeLayout enterPayFeeRL;

  @NonNull
  public final TextView enterPayFeeTV;

  @NonNull
  public final RelativeLayout patIDLayout;

  @NonNull
  public final TextView patIDTxt;

  @NonNull
  public final RelativeLayout patNOLayout;

  @NonNull
  public final TextView patNOTV;

  /**
   * Typed as plain View, so any view class under this id binds without a cast failure; it is
   * filled from the id patNOlineView, whose lowercase l differs from the field name.
   */
  @NonNull
  public final View patNOLineView;

  @NonNull
  public final RelativeLayout patNameLayout;

  @NonNull
  public final TextView patinNaValTxt;

  /**
   * Filled from the id payChooseTip, so renaming that id in the layout, not one called
   * payChooseLayout, is what breaks the lookup.
   */
  @NonNull
  public final RelativeLayout payChooseLayout;

  @NonNull
  public final TextView regDoctorTxt;

  @NonNull
  public final LinearLayout regFtipLayout;

  /**
   * Both notice fields are typed CustomNoticeView; the layout must use that class or a subclass
   * for these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomNoticeView regImportNoticeView;

  /**
   * Filled from the id regRecordTxt, not one named regRecordIcon.
   */
  @NonNull
  public final ImageView regRecordIcon;

  @NonNull
  public final TextView regSendmsgTxt;

  @NonNull
  public final CustomNoticeView regTreatNoticeView;

  @NonNull
  public final RelativeLayout registRlOrderNum;

  @NonNull
  public final TextView registTvOrderNum;

  @NonNull
  public final RelativeLayout sectAreaLayout;

  @NonNull
  public final RelativeLayout sectNameLayout;

  @NonNull
  public final TextView sectNameTxt;

  @NonNull
  public final RelativeLayout subjectNameLayout;

  @NonNull
  public final TextView subjectNameTxt;

  @NonNull
  public final TextView timeViewTxt;

  @NonNull
  public final TextView totalCostTxt;

  @NonNull
  public final TextView treatDateTxt;

  @NonNull
  public final LinearLayout treatProcessLayout;

  @NonNull
  public final TextView visitAddressTxt;

  @NonNull
  public final RelativeLayout visitNumLayout;

  @NonNull
  public final TextView visitNumTxt;

  @NonNull
  public final TextView visitPositionTxt;

  @NonNull
  public final RelativeLayout visitTimeLayout;

  @NonNull
  public final TextView visitTimeTxt;

  /**
   * Stores each argument unchanged; adding a view means changing this parameter list, the field
   * list and the call in bind together, keeping positions aligned, since many neighbours share a
   * type and a swap would still compile.
   */
  private HsIncludeRegisterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressNaviTxt, @NonNull TextView addressTxt,
      @NonNull RelativeLayout createTimeLayout, @NonNull TextView createTimeTxt,
      @NonNull RelativeLayout docNameLayout, @NonNull TextView docNameTxt,
      @NonNull RelativeLayout enterPayFeeRL, @NonNull TextView enterPayFeeTV,
      @NonNull RelativeLayout patIDLayout, @NonNull TextView patIDTxt,
      @NonNull RelativeLayout patNOLayout, @NonNull TextView patNOTV, @NonNull View patNOLineView,
      @NonNull RelativeLayout patNameLayout, @NonNull TextView patinNaValTxt,
      @NonNull RelativeLayout payChooseLayout, @NonNull TextView regDoctorTxt,
      @NonNull LinearLayout regFtipLayout, @NonNull CustomNoticeView regImportNoticeView,
      @NonNull ImageView regRecordIcon, @NonNull TextView regSendmsgTxt,
      @NonNull CustomNoticeView regTreatNoticeView, @NonNull RelativeLayout registRlOrderNum,
      @NonNull TextView registTvOrderNum, @NonNull RelativeLayout sectAreaLayout,
      @NonNull RelativeLayout sectNameLayout, @NonNull TextView sectNameTxt,
      @NonNull RelativeLayout subjectNameLayout, @NonNull TextView subjectNameTxt,
      @NonNull TextView timeViewTxt, @NonNull TextView totalCostTxt, @NonNull TextView treatDateTxt,
      @NonNull LinearLayout treatProcessLayout, @NonNull TextView visitAddressTxt,
      @NonNull RelativeLayout visitNumLayout, @NonNull TextView visitNumTxt,
      @NonNull TextView visitPositionTxt, @NonNull RelativeLayout visitTimeLayout,
      @NonNull TextView visitTimeTxt) {
    this.rootView = rootView;
    this.addressNaviTxt = addressNaviTxt;
    this.addressTxt = addressTxt;
    this.createTimeLayout = createTimeLayout;
    this.createTimeTxt = createTimeTxt;
    this.docNameLayout = docNameLayout;
    this.docNameTxt = docNameTxt;
    this.enterPayFeeRL = enterPayFeeRL;
    this.enterPayFeeTV = enterPayFeeTV;
    this.patIDLayout = patIDLayout;
    this.patIDTxt = patIDTxt;
    this.patNOLayout = patNOLayout;
    this.patNOTV = patNOTV;
    this.patNOLineView = patNOLineView;
    this.patNameLayout = patNameLayout;
    this.patinNaValTxt = patinNaValTxt;
    this.payChooseLayout = payChooseLayout;
    this.regDoctorTxt = regDoctorTxt;
    this.regFtipLayout = regFtipLayout;
    this.regImportNoticeView = regImportNoticeView;
    this.regRecordIcon = regRecordIcon;
    this.regSendmsgTxt = regSendmsgTxt;
    this.regTreatNoticeView = regTreatNoticeView;
    this.registRlOrderNum = registRlOrderNum;
    this.registTvOrderNum = registTvOrderNum;
    this.sectAreaLayout = sectAreaLayout;
    this.sectNameLayout = sectNameLayout;
    this.sectNameTxt = sectNameTxt;
    this.subjectNameLayout = subjectNameLayout;
    this.subjectNameTxt = subjectNameTxt;
    this.timeViewTxt = timeViewTxt;
    this.totalCostTxt = totalCostTxt;
    this.treatDateTxt = treatDateTxt;
    this.treatProcessLayout = treatProcessLayout;
    this.visitAddressTxt = visitAddressTxt;
    this.visitNumLayout = visitNumLayout;
    this.visitNumTxt = visitNumTxt;
    this.visitPositionTxt = visitPositionTxt;
    this.visitTimeLayout = visitTimeLayout;
    this.visitTimeTxt = visitTimeTxt;
  }

  /**
   * Returns the same LinearLayout on every call, the one bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent: the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static HsIncludeRegisterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeRegisterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; parent only supplies layout params here, and the
    // add below is done by hand so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.hs_include_register_detail, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from inflate or an existing one, such as an included layout's root; rootView
   * must be this layout's LinearLayout root.
   */
  @NonNull
  public static HsIncludeRegisterDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so a failed search leaves id naming the view that was
      // absent.
      id = R.id.addressNaviTxt;
      // findChildViewById searches below rootView, so these ids may sit at any depth under the
      // root.
      TextView addressNaviTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressNaviTxt == null) {
        break missingId;
      }

      id = R.id.addressTxt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.createTimeLayout;
      RelativeLayout createTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTimeLayout == null) {
        break missingId;
      }

      id = R.id.createTimeTxt;
      TextView createTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTxt == null) {
        break missingId;
      }

      id = R.id.docNameLayout;
      RelativeLayout docNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (docNameLayout == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTxt == null) {
        break missingId;
      }

      id = R.id.enterPayFeeRL;
      RelativeLayout enterPayFeeRL = ViewBindings.findChildViewById(rootView, id);
      if (enterPayFeeRL == null) {
        break missingId;
      }

      id = R.id.enterPayFeeTV;
      TextView enterPayFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (enterPayFeeTV == null) {
        break missingId;
      }

      id = R.id.patIDLayout;
      RelativeLayout patIDLayout = ViewBindings.findChildViewById(rootView, id);
      if (patIDLayout == null) {
        break missingId;
      }

      id = R.id.patIDTxt;
      TextView patIDTxt = ViewBindings.findChildViewById(rootView, id);
      if (patIDTxt == null) {
        break missingId;
      }

      id = R.id.patNOLayout;
      RelativeLayout patNOLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNOLayout == null) {
        break missingId;
      }

      id = R.id.patNOTV;
      TextView patNOTV = ViewBindings.findChildViewById(rootView, id);
      if (patNOTV == null) {
        break missingId;
      }

      // Any view class satisfies this lookup, so only a missing id, never a type mismatch, can
      // stop bind here.
      id = R.id.patNOlineView;
      View patNOLineView = ViewBindings.findChildViewById(rootView, id);
      if (patNOLineView == null) {
        break missingId;
      }

      id = R.id.patNameLayout;
      RelativeLayout patNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNameLayout == null) {
        break missingId;
      }

      id = R.id.patinNaValTxt;
      TextView patinNaValTxt = ViewBindings.findChildViewById(rootView, id);
      if (patinNaValTxt == null) {
        break missingId;
      }

      id = R.id.payChooseTip;
      RelativeLayout payChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (payChooseLayout == null) {
        break missingId;
      }

      id = R.id.regDoctorTxt;
      TextView regDoctorTxt = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorTxt == null) {
        break missingId;
      }

      id = R.id.regFtipLayout;
      LinearLayout regFtipLayout = ViewBindings.findChildViewById(rootView, id);
      if (regFtipLayout == null) {
        break missingId;
      }

      id = R.id.regImportNoticeView;
      CustomNoticeView regImportNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (regImportNoticeView == null) {
        break missingId;
      }

      // The target type ImageView is inferred from the local, so a view of another class under
      // regRecordTxt throws ClassCastException on this line.
      id = R.id.regRecordTxt;
      ImageView regRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (regRecordIcon == null) {
        break missingId;
      }

      id = R.id.regSendmsgTxt;
      TextView regSendmsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (regSendmsgTxt == null) {
        break missingId;
      }

      id = R.id.regTreatNoticeView;
      CustomNoticeView regTreatNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (regTreatNoticeView == null) {
        break missingId;
      }

      id = R.id.registRlOrderNum;
      RelativeLayout registRlOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (registRlOrderNum == null) {
        break missingId;
      }

      id = R.id.registTvOrderNum;
      TextView registTvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (registTvOrderNum == null) {
        break missingId;
      }

      id = R.id.sectAreaLayout;
      RelativeLayout sectAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectAreaLayout == null) {
        break missingId;
      }

      id = R.id.sectNameLayout;
      RelativeLayout sectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectNameLayout == null) {
        break missingId;
      }

      id = R.id.sectNameTxt;
      TextView sectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectNameTxt == null) {
        break missingId;
      }

      id = R.id.subjectNameLayout;
      RelativeLayout subjectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameLayout == null) {
        break missingId;
      }

      id = R.id.subjectNameTxt;
      TextView subjectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTxt == null) {
        break missingId;
      }

      id = R.id.timeViewTxt;
      TextView timeViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeViewTxt == null) {
        break missingId;
      }

      id = R.id.totalCostTxt;
      TextView totalCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalCostTxt == null) {
        break missingId;
      }

      id = R.id.treatDateTxt;
      TextView treatDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (treatDateTxt == null) {
        break missingId;
      }

      id = R.id.treatProcessLayout;
      LinearLayout treatProcessLayout = ViewBindings.findChildViewById(rootView, id);
      if (treatProcessLayout == null) {
        break missingId;
      }

      id = R.id.visitAddressTxt;
      TextView visitAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitAddressTxt == null) {
        break missingId;
      }

      id = R.id.visitNumLayout;
      RelativeLayout visitNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitNumLayout == null) {
        break missingId;
      }

      id = R.id.visitNumTxt;
      TextView visitNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitNumTxt == null) {
        break missingId;
      }

      id = R.id.visitPositionTxt;
      TextView visitPositionTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitPositionTxt == null) {
        break missingId;
      }

      id = R.id.visitTimeLayout;
      RelativeLayout visitTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeLayout == null) {
        break missingId;
      }

      id = R.id.visitTimeTxt;
      TextView visitTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all 39
      // lookups succeeded; the arguments must follow the constructor's order exactly.
      return new HsIncludeRegisterDetailBinding((LinearLayout) rootView, addressNaviTxt, addressTxt,
          createTimeLayout, createTimeTxt, docNameLayout, docNameTxt, enterPayFeeRL, enterPayFeeTV,
          patIDLayout, patIDTxt, patNOLayout, patNOTV, patNOLineView, patNameLayout, patinNaValTxt,
          payChooseLayout, regDoctorTxt, regFtipLayout, regImportNoticeView, regRecordIcon,
          regSendmsgTxt, regTreatNoticeView, registRlOrderNum, registTvOrderNum, sectAreaLayout,
          sectNameLayout, sectNameTxt, subjectNameLayout, subjectNameTxt, timeViewTxt, totalCostTxt,
          treatDateTxt, treatProcessLayout, visitAddressTxt, visitNumLayout, visitNumTxt,
          visitPositionTxt, visitTimeLayout, visitTimeTxt);
    }
    // Example: if the layout lacks both regSendmsgTxt and visitTimeTxt, the 21st lookup fails
    // first, so id holds R.id.regSendmsgTxt and only that name appears in the message;
    // visitTimeTxt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required id surfaces as NullPointerException; no partially bound object
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
