/*
 * Gives typed access to the thirty child views of the disease description layout. The inflate
 * methods build the tree from R.layout.wellebex_inquiry_activity_disease_desc and pass its root to
 * bind. bind looks up each view by ID in a fixed order and only then calls the private
 * constructor, so every field of a returned instance is non-null. If any view is absent, bind
 * throws NullPointerException naming the first missing ID, and no instance is created. Several
 * fields are named differently from their layout IDs, so the lookups in bind are the reliable map
 * between the two.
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

import com.wellebex.inquiry.view.DiseaseImageGridView;
import com.wellebex.inquiry.R;
import com.wellebex.shadowview.ShadowContainerView;
import com.wellebex.ui.edittext.NestedEditText;

public final class WellebexInquiryActivityDiseaseDescBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up from R.id.allergyET.
   */
  @NonNull
  public final NestedEditText allergyEditText;

  @NonNull
  public final ImageView allergyNoneImage;

  /**
   * Looked up from R.id.allergyView, not an ID matching the field name.
   */
  @NonNull
  public final LinearLayout allergyLayout;

  @NonNull
  public final ImageView allergyYesImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ShadowContainerView consInfoView;

  @NonNull
  public final TextView countQuestionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView departmentText;

  /**
   * Looked up from R.id.disDecsET; searching the layout for the field name will not find it.
   */
  @NonNull
  public final NestedEditText diseaseDescEditText;

  /**
   * Looked up from R.id.disImageGrid.
   */
  @NonNull
  public final DiseaseImageGridView diseaseImageGrid;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final NestedEditText drugEditText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ImageView noneImage;

  @NonNull
  public final TextView patIdText;

  /**
   * Looked up from R.id.patInfoView.
   */
  @NonNull
  public final LinearLayout patInfoLayout;

  @NonNull
  public final TextView patNameText;

  /**
   * Looked up from R.id.patView, which is a different view from the one behind selectPatLayout.
   */
  @NonNull
  public final RelativeLayout patLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView promptText;

  /**
   * Looked up from R.id.promptView, separate from promptText at R.id.promptTV.
   */
  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final NestedEditText questionEditText;

  @NonNull
  public final TextView questionTitleText;

  /**
   * Looked up from R.id.roundCornerBtnGreen and typed as TextView, so only TextView members are
   * reachable without a cast.
   */
  @NonNull
  public final TextView roundCornerButton;

  /**
   * Looked up from R.id.selectPatView.
   */
  @NonNull
  public final RelativeLayout selectPatLayout;

  @NonNull
  public final TextView themeText;

  /**
   * Looked up from R.id.themeView, separate from themeText at R.id.themeTV.
   */
  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final ImageView yesImage;

  /**
   * The parameter order must match the argument order in bind. Thirteen parameters are TextView
   * and several others share a type, so swapping two of them still compiles but binds the wrong
   * view to a field.
   */
  private WellebexInquiryActivityDiseaseDescBinding(@NonNull LinearLayout rootView,
      @NonNull NestedEditText allergyEditText, @NonNull ImageView allergyNoneImage,
      @NonNull LinearLayout allergyLayout, @NonNull ImageView allergyYesImage,
      @NonNull ImageView arrowImage, @NonNull ShadowContainerView consInfoView,
      @NonNull TextView countQuestionText, @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull TextView departmentText, @NonNull NestedEditText diseaseDescEditText,
      @NonNull DiseaseImageGridView diseaseImageGrid, @NonNull TextView docNameText,
      @NonNull NestedEditText drugEditText, @NonNull TextView feeText, @NonNull ImageView noneImage,
      @NonNull TextView patIdText, @NonNull LinearLayout patInfoLayout,
      @NonNull TextView patNameText, @NonNull RelativeLayout patLayout, @NonNull TextView phoneText,
      @NonNull TextView promptText, @NonNull LinearLayout promptLayout,
      @NonNull NestedEditText questionEditText, @NonNull TextView questionTitleText,
      @NonNull TextView roundCornerButton, @NonNull RelativeLayout selectPatLayout,
      @NonNull TextView themeText, @NonNull LinearLayout themeLayout,
      @NonNull ImageView yesImage) {
    this.rootView = rootView;
    this.allergyEditText = allergyEditText;
    this.allergyNoneImage = allergyNoneImage;
    this.allergyLayout = allergyLayout;
    this.allergyYesImage = allergyYesImage;
    this.arrowImage = arrowImage;
    this.consInfoView = consInfoView;
    this.countQuestionText = countQuestionText;
    this.countText = countText;
    this.dateText = dateText;
    this.departmentText = departmentText;
    this.diseaseDescEditText = diseaseDescEditText;
    this.diseaseImageGrid = diseaseImageGrid;
    this.docNameText = docNameText;
    this.drugEditText = drugEditText;
    this.feeText = feeText;
    this.noneImage = noneImage;
    this.patIdText = patIdText;
    this.patInfoLayout = patInfoLayout;
    this.patNameText = patNameText;
    this.patLayout = patLayout;
    this.phoneText = phoneText;
    this.promptText = promptText;
    this.promptLayout = promptLayout;
    this.questionEditText = questionEditText;
    this.questionTitleText = questionTitleText;
    this.roundCornerButton = roundCornerButton;
    this.selectPatLayout = selectPatLayout;
    this.themeText = themeText;
    this.themeLayout = themeLayout;
    this.yesImage = yesImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityDiseaseDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityDiseaseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the addView below.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_disease_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityDiseaseDescBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. Lookups run in the
    // order of the fields, and a layout missing several views reports only the first.
    missingId: {
      id = R.id.allergyET;
      NestedEditText allergyEditText = ViewBindings.findChildViewById(rootView, id);
      if (allergyEditText == null) {
        break missingId;
      }

      id = R.id.allergyNoneIV;
      ImageView allergyNoneImage = ViewBindings.findChildViewById(rootView, id);
      if (allergyNoneImage == null) {
        break missingId;
      }

      id = R.id.allergyView;
      LinearLayout allergyLayout = ViewBindings.findChildViewById(rootView, id);
      if (allergyLayout == null) {
        break missingId;
      }

      id = R.id.allergyYesIV;
      ImageView allergyYesImage = ViewBindings.findChildViewById(rootView, id);
      if (allergyYesImage == null) {
        break missingId;
      }

      id = R.id.arrowIV;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.consInfoView;
      ShadowContainerView consInfoView = ViewBindings.findChildViewById(rootView, id);
      if (consInfoView == null) {
        break missingId;
      }

      id = R.id.countQuestionTV;
      TextView countQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (countQuestionText == null) {
        break missingId;
      }

      id = R.id.countTV;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.departmentTV;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.disDecsET;
      NestedEditText diseaseDescEditText = ViewBindings.findChildViewById(rootView, id);
      if (diseaseDescEditText == null) {
        break missingId;
      }

      id = R.id.disImageGrid;
      DiseaseImageGridView diseaseImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (diseaseImageGrid == null) {
        break missingId;
      }

      id = R.id.docNameTV;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.drugET;
      NestedEditText drugEditText = ViewBindings.findChildViewById(rootView, id);
      if (drugEditText == null) {
        break missingId;
      }

      id = R.id.feeTV;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.noneIV;
      ImageView noneImage = ViewBindings.findChildViewById(rootView, id);
      if (noneImage == null) {
        break missingId;
      }

      id = R.id.patIdTV;
      TextView patIdText = ViewBindings.findChildViewById(rootView, id);
      if (patIdText == null) {
        break missingId;
      }

      id = R.id.patInfoView;
      LinearLayout patInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (patInfoLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.patView;
      RelativeLayout patLayout = ViewBindings.findChildViewById(rootView, id);
      if (patLayout == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.promptTV;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.promptView;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.questionET;
      NestedEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.questionTitleTV;
      TextView questionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleText == null) {
        break missingId;
      }

      id = R.id.roundCornerBtnGreen;
      TextView roundCornerButton = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerButton == null) {
        break missingId;
      }

      id = R.id.selectPatView;
      RelativeLayout selectPatLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPatLayout == null) {
        break missingId;
      }

      id = R.id.themeTV;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.themeView;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.yesIV;
      ImageView yesImage = ViewBindings.findChildViewById(rootView, id);
      if (yesImage == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WellebexInquiryActivityDiseaseDescBinding((LinearLayout) rootView, allergyEditText,
          allergyNoneImage, allergyLayout, allergyYesImage, arrowImage, consInfoView,
          countQuestionText, countText, dateText, departmentText, diseaseDescEditText,
          diseaseImageGrid, docNameText, drugEditText, feeText, noneImage, patIdText, patInfoLayout,
          patNameText, patLayout, phoneText, promptText, promptLayout, questionEditText,
          questionTitleText, roundCornerButton, selectPatLayout, themeText, themeLayout, yesImage);
    }
    // The numeric ID is turned into its resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
