/*
 * Wraps an inflated medical record info layout whose root is a LinearLayout, and holds direct
 * references to 32 child views so callers can reach them without repeated lookups. Callers get an
 * instance through inflate, which inflates the layout resource and then hands the root to bind, or
 * by calling bind on a view that is already inflated. bind resolves each child id in a fixed order
 * and passes the results to the private constructor, which stores them in final fields. If any id
 * cannot be found, no instance is created and an exception names the first missing id instead.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;
import com.wellebex.ui.edittext.CustomEditText;

/**
 * Immutable holder: every field is final and assigned once, and the constructor is private, so
 * instances exist only through bind, where each view has already been checked for null.
 */
public final class HsIncludeMedicalRecordInfoBinding implements ViewBinding {
  /**
   * The exact view that was passed to bind, cast to LinearLayout; getRoot returns it so the caller
   * can add it to a hierarchy or use it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is looked up separately by its own id in bind, so the layout must
   * declare every one of these ids or binding fails as a whole.
   */
  @NonNull
  public final TextView addressSelectTV;

  @NonNull
  public final LinearLayout addressSelectView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressTitleTV;

  @NonNull
  public final TextView addressValueTV;

  @NonNull
  public final ConstraintLayout addressView;

  @NonNull
  public final TextView countrySelectTV;

  @NonNull
  public final LinearLayout countrySelectView;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final TextView countryTitleTV;

  @NonNull
  public final TextView countryValueTV;

  @NonNull
  public final ConstraintLayout countryView;

  @NonNull
  public final TextView detailTitleTV;

  @NonNull
  public final TextView detailValueTV;

  @NonNull
  public final ImageView hintIV;

  @NonNull
  public final LinearLayout infoEditView;

  @NonNull
  public final TextView infoTitleTV;

  /**
   * Typed as CustomEditText rather than TextView, so the view found for this id must be a
   * CustomEditText or a subclass; any other view type fails with ClassCastException when bind
   * assigns the lookup result.
   */
  @NonNull
  public final CustomEditText inputAddressCET;

  @NonNull
  public final TextView inputAddressTitle;

  @NonNull
  public final LinearLayout inputAddressView;

  @NonNull
  public final CustomEditText inputPhoneCET;

  @NonNull
  public final TextView inputPhoneTitle;

  @NonNull
  public final LinearLayout inputPhoneView;

  @NonNull
  public final LinearLayout patTypeSelectView;

  @NonNull
  public final TextView patTypeTV;

  @NonNull
  public final TextView patTypeTitle;

  @NonNull
  public final TextView patTypeTitleTV;

  @NonNull
  public final TextView patTypeValueTV;

  @NonNull
  public final ConstraintLayout patTypeView;

  @NonNull
  public final TextView phoneTitleTV;

  @NonNull
  public final TextView phoneValueTV;

  @NonNull
  public final ConstraintLayout unchangeInfoView;

  /**
   * Reached only from bind after every lookup succeeded. Most parameters share a type, so the
   * compiler would accept two swapped arguments; bind's single call must list them in exactly this
   * order.
   */
  private HsIncludeMedicalRecordInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressSelectTV, @NonNull LinearLayout addressSelectView,
      @NonNull TextView addressTitle, @NonNull TextView addressTitleTV,
      @NonNull TextView addressValueTV, @NonNull ConstraintLayout addressView,
      @NonNull TextView countrySelectTV, @NonNull LinearLayout countrySelectView,
      @NonNull TextView countryTitle, @NonNull TextView countryTitleTV,
      @NonNull TextView countryValueTV, @NonNull ConstraintLayout countryView,
      @NonNull TextView detailTitleTV, @NonNull TextView detailValueTV, @NonNull ImageView hintIV,
      @NonNull LinearLayout infoEditView, @NonNull TextView infoTitleTV,
      @NonNull CustomEditText inputAddressCET, @NonNull TextView inputAddressTitle,
      @NonNull LinearLayout inputAddressView, @NonNull CustomEditText inputPhoneCET,
      @NonNull TextView inputPhoneTitle, @NonNull LinearLayout inputPhoneView,
      @NonNull LinearLayout patTypeSelectView, @NonNull TextView patTypeTV,
      @NonNull TextView patTypeTitle, @NonNull TextView patTypeTitleTV,
      @NonNull TextView patTypeValueTV, @NonNull ConstraintLayout patTypeView,
      @NonNull TextView phoneTitleTV, @NonNull TextView phoneValueTV,
      @NonNull ConstraintLayout unchangeInfoView) {
    this.rootView = rootView;
    this.addressSelectTV = addressSelectTV;
    this.addressSelectView = addressSelectView;
    this.addressTitle = addressTitle;
    this.addressTitleTV = addressTitleTV;
    this.addressValueTV = addressValueTV;
    this.addressView = addressView;
    this.countrySelectTV = countrySelectTV;
    this.countrySelectView = countrySelectView;
    this.countryTitle = countryTitle;
    this.countryTitleTV = countryTitleTV;
    this.countryValueTV = countryValueTV;
    this.countryView = countryView;
    this.detailTitleTV = detailTitleTV;
    this.detailValueTV = detailValueTV;
    this.hintIV = hintIV;
    this.infoEditView = infoEditView;
    this.infoTitleTV = infoTitleTV;
    this.inputAddressCET = inputAddressCET;
    this.inputAddressTitle = inputAddressTitle;
    this.inputAddressView = inputAddressView;
    this.inputPhoneCET = inputPhoneCET;
    this.inputPhoneTitle = inputPhoneTitle;
    this.inputPhoneView = inputPhoneView;
    this.patTypeSelectView = patTypeSelectView;
    this.patTypeTV = patTypeTV;
    this.patTypeTitle = patTypeTitle;
    this.patTypeTitleTV = patTypeTitleTV;
    this.patTypeValueTV = patTypeValueTV;
    this.patTypeView = patTypeView;
    this.phoneTitleTV = phoneTitleTV;
    this.phoneValueTV = phoneValueTV;
    this.unchangeInfoView = unchangeInfoView;
  }

  /**
   * Returns the same root given to bind, with the return type narrowed from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static HsIncludeMedicalRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only to build layout params during inflation and attaches afterwards, so the
   * view handed to bind is always the layout root. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static HsIncludeMedicalRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters: with true, LayoutInflater would return the parent instead of the
    // inflated root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.hs_include_medical_record_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown while the
    // inflated view is already inside the parent.
    return bind(root);
  }

  /**
   * Checks the required children in declaration order, keeping the current id in a variable
   * declared outside the labeled block so the code after the block knows which lookup failed. A
   * successful run returns from inside the block, so execution falls past it only through a break.
   */
  @NonNull
  public static HsIncludeMedicalRecordInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if addressSelectTV is found but addressSelectView is not, id already holds
      // R.id.addressSelectView when the break runs. The message then reports that id, and none of
      // the later ids are looked up.
      id = R.id.addressSelectTV;
      // A null result means no view under rootView carries this id; that is the only condition
      // that triggers a break.
      TextView addressSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectTV == null) {
        break missingId;
      }

      id = R.id.addressSelectView;
      LinearLayout addressSelectView = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectView == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.addressTitleTV;
      TextView addressTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTV == null) {
        break missingId;
      }

      id = R.id.addressValueTV;
      TextView addressValueTV = ViewBindings.findChildViewById(rootView, id);
      if (addressValueTV == null) {
        break missingId;
      }

      id = R.id.addressView;
      ConstraintLayout addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.countrySelectTV;
      TextView countrySelectTV = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectTV == null) {
        break missingId;
      }

      id = R.id.countrySelectView;
      LinearLayout countrySelectView = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectView == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.countryTitleTV;
      TextView countryTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (countryTitleTV == null) {
        break missingId;
      }

      id = R.id.countryValueTV;
      TextView countryValueTV = ViewBindings.findChildViewById(rootView, id);
      if (countryValueTV == null) {
        break missingId;
      }

      id = R.id.countryView;
      ConstraintLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.detailTitleTV;
      TextView detailTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTV == null) {
        break missingId;
      }

      id = R.id.detailValueTV;
      TextView detailValueTV = ViewBindings.findChildViewById(rootView, id);
      if (detailValueTV == null) {
        break missingId;
      }

      id = R.id.hintIV;
      ImageView hintIV = ViewBindings.findChildViewById(rootView, id);
      if (hintIV == null) {
        break missingId;
      }

      id = R.id.infoEditView;
      LinearLayout infoEditView = ViewBindings.findChildViewById(rootView, id);
      if (infoEditView == null) {
        break missingId;
      }

      id = R.id.infoTitleTV;
      TextView infoTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTV == null) {
        break missingId;
      }

      id = R.id.inputAddressCET;
      CustomEditText inputAddressCET = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressCET == null) {
        break missingId;
      }

      id = R.id.inputAddressTitle;
      TextView inputAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressTitle == null) {
        break missingId;
      }

      id = R.id.inputAddressView;
      LinearLayout inputAddressView = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressView == null) {
        break missingId;
      }

      id = R.id.inputPhoneCET;
      CustomEditText inputPhoneCET = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneCET == null) {
        break missingId;
      }

      id = R.id.inputPhoneTitle;
      TextView inputPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneTitle == null) {
        break missingId;
      }

      id = R.id.inputPhoneView;
      LinearLayout inputPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneView == null) {
        break missingId;
      }

      id = R.id.patTypeSelectView;
      LinearLayout patTypeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (patTypeSelectView == null) {
        break missingId;
      }

      id = R.id.patTypeTV;
      TextView patTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (patTypeTV == null) {
        break missingId;
      }

      id = R.id.patTypeTitle;
      TextView patTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (patTypeTitle == null) {
        break missingId;
      }

      id = R.id.patTypeTitleTV;
      TextView patTypeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (patTypeTitleTV == null) {
        break missingId;
      }

      id = R.id.patTypeValueTV;
      TextView patTypeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (patTypeValueTV == null) {
        break missingId;
      }

      id = R.id.patTypeView;
      ConstraintLayout patTypeView = ViewBindings.findChildViewById(rootView, id);
      if (patTypeView == null) {
        break missingId;
      }

      id = R.id.phoneTitleTV;
      TextView phoneTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTV == null) {
        break missingId;
      }

      id = R.id.phoneValueTV;
      TextView phoneValueTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneValueTV == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required id was present.
      id = R.id.unchangeInfoView;
      ConstraintLayout unchangeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (unchangeInfoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException rather than with the missing-view message.
      return new HsIncludeMedicalRecordInfoBinding((LinearLayout) rootView, addressSelectTV,
          addressSelectView, addressTitle, addressTitleTV, addressValueTV, addressView,
          countrySelectTV, countrySelectView, countryTitle, countryTitleTV, countryValueTV,
          countryView, detailTitleTV, detailValueTV, hintIV, infoEditView, infoTitleTV,
          inputAddressCET, inputAddressTitle, inputAddressView, inputPhoneCET, inputPhoneTitle,
          inputPhoneView, patTypeSelectView, patTypeTV, patTypeTitle, patTypeTitleTV,
          patTypeValueTV, patTypeView, phoneTitleTV, phoneValueTV, unchangeInfoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never null-check the
    // result, but they must supply a layout containing every required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
