/*
 * Binds the views of the hs_include_register_detail_en layout to typed final fields, so callers
 * can reach them without their own findViewById calls. An instance is built only through bind.
 * Callers can use bind directly on a tree that is already inflated, or use either inflate
 * overload, which inflates the layout and hands its root to bind. bind looks up each of the 66
 * child ids under the root in a fixed order. At the first id that finds nothing, it throws a
 * NullPointerException naming that id instead of returning a partly filled object. The finished
 * object holds only references to views owned by the inflated tree, and getRoot returns that
 * tree's RelativeLayout root so it can be placed in a container.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.register.R;

/**
 * Every public field is final and assigned once in the constructor, so a binding always points at
 * the views of the one tree it was built from. Calling bind again on the same tree gives a new
 * binding object over the same views, not new views.
 */
public final class HsIncludeRegisterDetailEnBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that bind received, cast
   * there to RelativeLayout, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each field's declared type must match the view class used in the layout for its id.
   * findChildViewById returns a generic type, so a mismatch shows up in bind as a
   * ClassCastException when the lookup result is stored, not as the missing-view exception.
   */
  @NonNull
  public final TextView addressNaviTxt;

  /**
   * CardView here and for payChooseTip, so both ids must name CardView elements (or subclasses) in
   * the layout for the stores in bind to succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout createTimeLayout;

  @NonNull
  public final TextView createTimeTitleTxt;

  @NonNull
  public final TextView createTimeTxt;

  @NonNull
  public final LinearLayout docNameLayout;

  @NonNull
  public final TextView docNameTitleTxt;

  @NonNull
  public final TextView docNameTxt;

  @NonNull
  public final TextView expiretipTV;

  @NonNull
  public final TextView feeAllTV;

  @NonNull
  public final TextView feeMedicalTV;

  @NonNull
  public final LinearLayout medicalView;

  @NonNull
  public final TextView patIDTxt;

  @NonNull
  public final LinearLayout patNOLayout;

  @NonNull
  public final TextView patNOTV;

  @NonNull
  public final TextView patNOTitleTV;

  @NonNull
  public final TextView patTitleTxt;

  @NonNull
  public final TextView patinNaTitleTxt;

  @NonNull
  public final TextView patinNaValTxt;

  @NonNull
  public final CardView payChooseTip;

  @NonNull
  public final TextView payMonTxt;

  @NonNull
  public final TextView payValueHintTxt;

  @NonNull
  public final TextView payValueTxt;

  @NonNull
  public final LinearLayout regDoctorLL;

  /**
   * Typed as FixedListView rather than a framework ListView, so code using this field can call
   * that class's own members without a cast.
   */
  @NonNull
  public final FixedListView regDoctorLV;

  @NonNull
  public final LinearLayout regDoctorListLL;

  @NonNull
  public final TextView regDoctorTxt;

  @NonNull
  public final LinearLayout regFtipLayout;

  /**
   * This field and regTreatNoticeView share the CustomNoticeView type and are told apart only by
   * their resource ids in bind, so swapping the two ids in the layout would still bind without
   * error.
   */
  @NonNull
  public final CustomNoticeView regImportNoticeView;

  /**
   * Held as an ImageView, unlike the TextView fields around it, so only image and general View
   * calls apply to it.
   */
  @NonNull
  public final ImageView regRecordTxt;

  @NonNull
  public final TextView regSendmsgTxt;

  @NonNull
  public final CustomNoticeView regTreatNoticeView;

  @NonNull
  public final TextView registTvOrderNum;

  @NonNull
  public final LinearLayout registTvOrderNumLayout;

  @NonNull
  public final TextView registTvOrderNumTitle;

  /**
   * Typed only as View, so it offers just the base View API, such as visibility and background,
   * and any element class in the layout satisfies it.
   */
  @NonNull
  public final View registerHeaderBg;

  @NonNull
  public final LinearLayout sectNameLayout;

  @NonNull
  public final TextView sectNameTitleTxt;

  @NonNull
  public final TextView sectNameTxt;

  /**
   * A RelativeLayout nested inside the tree, separate from the private root field even though both
   * have that type.
   */
  @NonNull
  public final RelativeLayout statusView;

  @NonNull
  public final LinearLayout subjectNameLayout;

  @NonNull
  public final TextView subjectNameTitleTxt;

  @NonNull
  public final TextView subjectNameTxt;

  @NonNull
  public final TextView timeViewHintTxt;

  @NonNull
  public final LinearLayout timeViewLL;

  @NonNull
  public final TextView timeViewTxt;

  @NonNull
  public final LinearLayout totalCostLayout;

  @NonNull
  public final TextView totalCostTitleTxt;

  @NonNull
  public final TextView totalCostTxt;

  @NonNull
  public final LinearLayout treatDateLayout;

  @NonNull
  public final TextView treatDateTitleTxt;

  @NonNull
  public final TextView treatDateTxt;

  @NonNull
  public final LinearLayout treatProcessLayout;

  @NonNull
  public final TextView treatProcessTV;

  @NonNull
  public final LinearLayout visitAddressLayout;

  @NonNull
  public final TextView visitAddressTitleTxt;

  @NonNull
  public final TextView visitAddressTxt;

  @NonNull
  public final LinearLayout visitNumLayout;

  @NonNull
  public final TextView visitNumTitleTxt;

  @NonNull
  public final TextView visitNumTxt;

  @NonNull
  public final LinearLayout visitPositionLayout;

  @NonNull
  public final TextView visitPositionTitleTxt;

  @NonNull
  public final TextView visitPositionTxt;

  @NonNull
  public final LinearLayout visitTimeLayout;

  @NonNull
  public final TextView visitTimeTitleTxt;

  @NonNull
  public final TextView visitTimeTxt;

  /**
   * Private, so bind is the only way to build an instance. It copies references without checking
   * them because bind has already rejected every null. The arguments are positional and many share
   * the TextView type, so reordering parameters here without matching the call in bind still
   * compiles but wires fields to the wrong views.
   */
  private HsIncludeRegisterDetailEnBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView addressNaviTxt, @NonNull CardView cardView,
      @NonNull LinearLayout createTimeLayout, @NonNull TextView createTimeTitleTxt,
      @NonNull TextView createTimeTxt, @NonNull LinearLayout docNameLayout,
      @NonNull TextView docNameTitleTxt, @NonNull TextView docNameTxt, @NonNull TextView expiretipTV,
      @NonNull TextView feeAllTV, @NonNull TextView feeMedicalTV,
      @NonNull LinearLayout medicalView, @NonNull TextView patIDTxt,
      @NonNull LinearLayout patNOLayout, @NonNull TextView patNOTV,
      @NonNull TextView patNOTitleTV, @NonNull TextView patTitleTxt,
      @NonNull TextView patinNaTitleTxt, @NonNull TextView patinNaValTxt,
      @NonNull CardView payChooseTip, @NonNull TextView payMonTxt,
      @NonNull TextView payValueHintTxt, @NonNull TextView payValueTxt,
      @NonNull LinearLayout regDoctorLL, @NonNull FixedListView regDoctorLV,
      @NonNull LinearLayout regDoctorListLL, @NonNull TextView regDoctorTxt,
      @NonNull LinearLayout regFtipLayout, @NonNull CustomNoticeView regImportNoticeView,
      @NonNull ImageView regRecordTxt, @NonNull TextView regSendmsgTxt,
      @NonNull CustomNoticeView regTreatNoticeView, @NonNull TextView registTvOrderNum,
      @NonNull LinearLayout registTvOrderNumLayout, @NonNull TextView registTvOrderNumTitle,
      @NonNull View registerHeaderBg, @NonNull LinearLayout sectNameLayout,
      @NonNull TextView sectNameTitleTxt, @NonNull TextView sectNameTxt,
      @NonNull RelativeLayout statusView, @NonNull LinearLayout subjectNameLayout,
      @NonNull TextView subjectNameTitleTxt, @NonNull TextView subjectNameTxt,
      @NonNull TextView timeViewHintTxt, @NonNull LinearLayout timeViewLL,
      @NonNull TextView timeViewTxt, @NonNull LinearLayout totalCostLayout,
      @NonNull TextView totalCostTitleTxt, @NonNull TextView totalCostTxt,
      @NonNull LinearLayout treatDateLayout, @NonNull TextView treatDateTitleTxt,
      @NonNull TextView treatDateTxt, @NonNull LinearLayout treatProcessLayout,
      @NonNull TextView treatProcessTV, @NonNull LinearLayout visitAddressLayout,
      @NonNull TextView visitAddressTitleTxt, @NonNull TextView visitAddressTxt,
      @NonNull LinearLayout visitNumLayout, @NonNull TextView visitNumTitleTxt,
      @NonNull TextView visitNumTxt, @NonNull LinearLayout visitPositionLayout,
      @NonNull TextView visitPositionTitleTxt, @NonNull TextView visitPositionTxt,
      @NonNull LinearLayout visitTimeLayout, @NonNull TextView visitTimeTitleTxt,
      @NonNull TextView visitTimeTxt) {
    // Each assignment pairs a parameter with the field of the same name. When a view is added or
    // removed, keep this list, the parameter list, the field declarations and the call in bind in
    // step.
    this.rootLayout = rootLayout;
    this.addressNaviTxt = addressNaviTxt;
    this.cardView = cardView;
    this.createTimeLayout = createTimeLayout;
    this.createTimeTitleTxt = createTimeTitleTxt;
    this.createTimeTxt = createTimeTxt;
    this.docNameLayout = docNameLayout;
    this.docNameTitleTxt = docNameTitleTxt;
    this.docNameTxt = docNameTxt;
    this.expiretipTV = expiretipTV;
    this.feeAllTV = feeAllTV;
    this.feeMedicalTV = feeMedicalTV;
    this.medicalView = medicalView;
    this.patIDTxt = patIDTxt;
    this.patNOLayout = patNOLayout;
    this.patNOTV = patNOTV;
    this.patNOTitleTV = patNOTitleTV;
    this.patTitleTxt = patTitleTxt;
    this.patinNaTitleTxt = patinNaTitleTxt;
    this.patinNaValTxt = patinNaValTxt;
    this.payChooseTip = payChooseTip;
    this.payMonTxt = payMonTxt;
    this.payValueHintTxt = payValueHintTxt;
    this.payValueTxt = payValueTxt;
    this.regDoctorLL = regDoctorLL;
    this.regDoctorLV = regDoctorLV;
    this.regDoctorListLL = regDoctorListLL;
    this.regDoctorTxt = regDoctorTxt;
    this.regFtipLayout = regFtipLayout;
    this.regImportNoticeView = regImportNoticeView;
    this.regRecordTxt = regRecordTxt;
    this.regSendmsgTxt = regSendmsgTxt;
    this.regTreatNoticeView = regTreatNoticeView;
    this.registTvOrderNum = registTvOrderNum;
    this.registTvOrderNumLayout = registTvOrderNumLayout;
    this.registTvOrderNumTitle = registTvOrderNumTitle;
    this.registerHeaderBg = registerHeaderBg;
    this.sectNameLayout = sectNameLayout;
    this.sectNameTitleTxt = sectNameTitleTxt;
    this.sectNameTxt = sectNameTxt;
    this.statusView = statusView;
    this.subjectNameLayout = subjectNameLayout;
    this.subjectNameTitleTxt = subjectNameTitleTxt;
    this.subjectNameTxt = subjectNameTxt;
    this.timeViewHintTxt = timeViewHintTxt;
    this.timeViewLL = timeViewLL;
    this.timeViewTxt = timeViewTxt;
    this.totalCostLayout = totalCostLayout;
    this.totalCostTitleTxt = totalCostTitleTxt;
    this.totalCostTxt = totalCostTxt;
    this.treatDateLayout = treatDateLayout;
    this.treatDateTitleTxt = treatDateTitleTxt;
    this.treatDateTxt = treatDateTxt;
    this.treatProcessLayout = treatProcessLayout;
    this.treatProcessTV = treatProcessTV;
    this.visitAddressLayout = visitAddressLayout;
    this.visitAddressTitleTxt = visitAddressTitleTxt;
    this.visitAddressTxt = visitAddressTxt;
    this.visitNumLayout = visitNumLayout;
    this.visitNumTitleTxt = visitNumTitleTxt;
    this.visitNumTxt = visitNumTxt;
    this.visitPositionLayout = visitPositionLayout;
    this.visitPositionTitleTxt = visitPositionTitleTxt;
    this.visitPositionTxt = visitPositionTxt;
    this.visitTimeLayout = visitTimeLayout;
    this.visitTimeTitleTxt = visitTimeTitleTxt;
    this.visitTimeTxt = visitTimeTxt;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind received, so changes made through it show
    // in the live view tree.
    return rootLayout;
  }

  @NonNull
  public static HsIncludeRegisterDetailEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from and the
    // root's own layout_ attributes are not applied. The caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeRegisterDetailEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the parent's type for
    // the root. With attachToRoot set to false the inflater does not add the view, and it returns
    // the inflated root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.hs_include_register_detail_en, parent, false);
    // Attaching is done here by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown
    // after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static HsIncludeRegisterDetailEnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets a failed lookup skip both the remaining lookups and the return with a
    // single break, landing at the exception code after the block. id is declared before the block
    // so its last assigned value survives the jump.
    missingId: {
      // Example: if the tree has addressNaviTxt and cardView but no createTimeLayout, the third
      // lookup returns null while id still holds R.id.createTimeLayout, so the exception names
      // that id. createTimeTitleTxt and the later ids are never looked up.
      id = R.id.addressNaviTxt;
      TextView addressNaviTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressNaviTxt == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.createTimeLayout;
      LinearLayout createTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTimeLayout == null) {
        break missingId;
      }

      id = R.id.createTimeTitleTxt;
      TextView createTimeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTitleTxt == null) {
        break missingId;
      }

      id = R.id.createTimeTxt;
      TextView createTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTxt == null) {
        break missingId;
      }

      id = R.id.docNameLayout;
      LinearLayout docNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (docNameLayout == null) {
        break missingId;
      }

      id = R.id.docNameTitleTxt;
      TextView docNameTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTitleTxt == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTxt == null) {
        break missingId;
      }

      id = R.id.expiretipTV;
      TextView expiretipTV = ViewBindings.findChildViewById(rootView, id);
      if (expiretipTV == null) {
        break missingId;
      }

      id = R.id.feeAllTV;
      TextView feeAllTV = ViewBindings.findChildViewById(rootView, id);
      if (feeAllTV == null) {
        break missingId;
      }

      id = R.id.feeMedicalTV;
      TextView feeMedicalTV = ViewBindings.findChildViewById(rootView, id);
      if (feeMedicalTV == null) {
        break missingId;
      }

      id = R.id.medicalView;
      LinearLayout medicalView = ViewBindings.findChildViewById(rootView, id);
      if (medicalView == null) {
        break missingId;
      }

      id = R.id.patIDTxt;
      TextView patIDTxt = ViewBindings.findChildViewById(rootView, id);
      if (patIDTxt == null) {
        break missingId;
      }

      id = R.id.patNOLayout;
      LinearLayout patNOLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNOLayout == null) {
        break missingId;
      }

      id = R.id.patNOTV;
      TextView patNOTV = ViewBindings.findChildViewById(rootView, id);
      if (patNOTV == null) {
        break missingId;
      }

      id = R.id.patNOTitleTV;
      TextView patNOTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (patNOTitleTV == null) {
        break missingId;
      }

      id = R.id.patTitleTxt;
      TextView patTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (patTitleTxt == null) {
        break missingId;
      }

      id = R.id.patinNaTitleTxt;
      TextView patinNaTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (patinNaTitleTxt == null) {
        break missingId;
      }

      id = R.id.patinNaValTxt;
      TextView patinNaValTxt = ViewBindings.findChildViewById(rootView, id);
      if (patinNaValTxt == null) {
        break missingId;
      }

      id = R.id.payChooseTip;
      CardView payChooseTip = ViewBindings.findChildViewById(rootView, id);
      if (payChooseTip == null) {
        break missingId;
      }

      id = R.id.payMonTxt;
      TextView payMonTxt = ViewBindings.findChildViewById(rootView, id);
      if (payMonTxt == null) {
        break missingId;
      }

      id = R.id.payValueHintTxt;
      TextView payValueHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (payValueHintTxt == null) {
        break missingId;
      }

      id = R.id.payValueTxt;
      TextView payValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (payValueTxt == null) {
        break missingId;
      }

      id = R.id.regDoctorLL;
      LinearLayout regDoctorLL = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorLL == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are absent. When
      // every view is present, the resulting binding is the same whatever the order.
      id = R.id.regDoctorLV;
      FixedListView regDoctorLV = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorLV == null) {
        break missingId;
      }

      id = R.id.regDoctorListLL;
      LinearLayout regDoctorListLL = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorListLL == null) {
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

      // The lookup type comes from the local variable's declared type, so this store and the one
      // for regTreatNoticeView fail with ClassCastException if either id names a view that is not
      // a CustomNoticeView.
      id = R.id.regImportNoticeView;
      CustomNoticeView regImportNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (regImportNoticeView == null) {
        break missingId;
      }

      id = R.id.regRecordTxt;
      ImageView regRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (regRecordTxt == null) {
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

      id = R.id.registTvOrderNum;
      TextView registTvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (registTvOrderNum == null) {
        break missingId;
      }

      id = R.id.registTvOrderNumLayout;
      LinearLayout registTvOrderNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (registTvOrderNumLayout == null) {
        break missingId;
      }

      id = R.id.registTvOrderNumTitle;
      TextView registTvOrderNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (registTvOrderNumTitle == null) {
        break missingId;
      }

      // A lookup typed as plain View accepts any view class, so this one can fail only because the
      // view is absent, never through a type mismatch.
      id = R.id.registerHeaderBg;
      View registerHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (registerHeaderBg == null) {
        break missingId;
      }

      id = R.id.sectNameLayout;
      LinearLayout sectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectNameLayout == null) {
        break missingId;
      }

      id = R.id.sectNameTitleTxt;
      TextView sectNameTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectNameTitleTxt == null) {
        break missingId;
      }

      id = R.id.sectNameTxt;
      TextView sectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectNameTxt == null) {
        break missingId;
      }

      id = R.id.statusView;
      RelativeLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subjectNameLayout;
      LinearLayout subjectNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameLayout == null) {
        break missingId;
      }

      id = R.id.subjectNameTitleTxt;
      TextView subjectNameTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTitleTxt == null) {
        break missingId;
      }

      id = R.id.subjectNameTxt;
      TextView subjectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTxt == null) {
        break missingId;
      }

      id = R.id.timeViewHintTxt;
      TextView timeViewHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeViewHintTxt == null) {
        break missingId;
      }

      id = R.id.timeViewLL;
      LinearLayout timeViewLL = ViewBindings.findChildViewById(rootView, id);
      if (timeViewLL == null) {
        break missingId;
      }

      id = R.id.timeViewTxt;
      TextView timeViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeViewTxt == null) {
        break missingId;
      }

      id = R.id.totalCostLayout;
      LinearLayout totalCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLayout == null) {
        break missingId;
      }

      id = R.id.totalCostTitleTxt;
      TextView totalCostTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalCostTitleTxt == null) {
        break missingId;
      }

      id = R.id.totalCostTxt;
      TextView totalCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalCostTxt == null) {
        break missingId;
      }

      id = R.id.treatDateLayout;
      LinearLayout treatDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (treatDateLayout == null) {
        break missingId;
      }

      id = R.id.treatDateTitleTxt;
      TextView treatDateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (treatDateTitleTxt == null) {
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

      id = R.id.treatProcessTV;
      TextView treatProcessTV = ViewBindings.findChildViewById(rootView, id);
      if (treatProcessTV == null) {
        break missingId;
      }

      id = R.id.visitAddressLayout;
      LinearLayout visitAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitAddressLayout == null) {
        break missingId;
      }

      id = R.id.visitAddressTitleTxt;
      TextView visitAddressTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitAddressTitleTxt == null) {
        break missingId;
      }

      id = R.id.visitAddressTxt;
      TextView visitAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitAddressTxt == null) {
        break missingId;
      }

      id = R.id.visitNumLayout;
      LinearLayout visitNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitNumLayout == null) {
        break missingId;
      }

      id = R.id.visitNumTitleTxt;
      TextView visitNumTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitNumTitleTxt == null) {
        break missingId;
      }

      id = R.id.visitNumTxt;
      TextView visitNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitNumTxt == null) {
        break missingId;
      }

      id = R.id.visitPositionLayout;
      LinearLayout visitPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitPositionLayout == null) {
        break missingId;
      }

      id = R.id.visitPositionTitleTxt;
      TextView visitPositionTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitPositionTitleTxt == null) {
        break missingId;
      }

      id = R.id.visitPositionTxt;
      TextView visitPositionTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitPositionTxt == null) {
        break missingId;
      }

      id = R.id.visitTimeLayout;
      LinearLayout visitTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeLayout == null) {
        break missingId;
      }

      id = R.id.visitTimeTitleTxt;
      TextView visitTimeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTitleTxt == null) {
        break missingId;
      }

      // The last child lookup. Once it passes, the only check left before the binding is built is
      // the cast of the root.
      id = R.id.visitTimeTxt;
      TextView visitTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTxt == null) {
        break missingId;
      }

      // Reached only when all 66 lookups succeed. The cast of rootView throws ClassCastException
      // if the root is not a RelativeLayout, and that happens after every child lookup has already
      // passed.
      return new HsIncludeRegisterDetailEnBinding((RelativeLayout) rootView, addressNaviTxt,
          cardView, createTimeLayout, createTimeTitleTxt, createTimeTxt, docNameLayout,
          docNameTitleTxt, docNameTxt, expiretipTV, feeAllTV, feeMedicalTV, medicalView, patIDTxt,
          patNOLayout, patNOTV, patNOTitleTV, patTitleTxt, patinNaTitleTxt, patinNaValTxt,
          payChooseTip, payMonTxt, payValueHintTxt, payValueTxt, regDoctorLL, regDoctorLV,
          regDoctorListLL, regDoctorTxt, regFtipLayout, regImportNoticeView, regRecordTxt,
          regSendmsgTxt, regTreatNoticeView, registTvOrderNum, registTvOrderNumLayout,
          registTvOrderNumTitle, registerHeaderBg, sectNameLayout, sectNameTitleTxt, sectNameTxt,
          statusView, subjectNameLayout, subjectNameTitleTxt, subjectNameTxt, timeViewHintTxt,
          timeViewLL, timeViewTxt, totalCostLayout, totalCostTitleTxt, totalCostTxt,
          treatDateLayout, treatDateTitleTxt, treatDateTxt, treatProcessLayout, treatProcessTV,
          visitAddressLayout, visitAddressTitleTxt, visitAddressTxt, visitNumLayout,
          visitNumTitleTxt, visitNumTxt, visitPositionLayout, visitPositionTitleTxt,
          visitPositionTxt, visitTimeLayout, visitTimeTitleTxt, visitTimeTxt);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, so the message shows a readable name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on bind and on both
    // inflate overloads that return its result. concat appends the resource name to the fixed
    // prefix to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
