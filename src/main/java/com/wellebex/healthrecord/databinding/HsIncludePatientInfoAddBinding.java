/*
 * Turns the hs_include_patient_info_add layout into one object holding typed, non-null references
 * to forty-nine of its descendant views plus its LinearLayout root. Either inflate overload
 * inflates the layout and hands the result to bind. bind looks up each view by id in a fixed order
 * and stops at the first one that is absent, reporting it with a NullPointerException. Only when
 * every lookup succeeds does bind call the private constructor, so a returned instance never holds
 * a null view. The fields are final and set once, so callers read them directly instead of calling
 * findViewById themselves.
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
 * Implements ViewBinding so that code working with any binding can reach the root through getRoot,
 * while each public field gives direct access to one view inside that root.
 */
public final class HsIncludePatientInfoAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field below is filled from the bind lookup with the matching R.id name. The declared
   * type is what that lookup is cast to, so a view of an incompatible class under that id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final TextView addressSelectTV;

  @NonNull
  public final LinearLayout addressSelectView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final ConstraintLayout addressView;

  @NonNull
  public final ImageView ageArrow;

  @NonNull
  public final TextView birthSelectTV;

  @NonNull
  public final LinearLayout birthSelectView;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final ConstraintLayout birthView;

  /**
   * CustomEditText fields like this one are cast from the lookup in the same way, so the layout
   * must place that class, or a subclass of it, under the id.
   */
  @NonNull
  public final CustomEditText chineseNameCET;

  @NonNull
  public final TextView chineseNameTitle;

  @NonNull
  public final LinearLayout chineseNameView;

  @NonNull
  public final CustomEditText contactsCET;

  @NonNull
  public final CustomEditText contactsIDCardCET;

  @NonNull
  public final TextView contactsIDCardTV;

  @NonNull
  public final TextView contactsIDCardTitle;

  @NonNull
  public final LinearLayout contactsIDCardView;

  @NonNull
  public final CustomEditText contactsPhoneCET;

  @NonNull
  public final TextView contactsPhoneTV;

  @NonNull
  public final TextView contactsPhoneTitle;

  @NonNull
  public final LinearLayout contactsPhoneView;

  @NonNull
  public final TextView contactsTV;

  @NonNull
  public final TextView contactsTitle;

  @NonNull
  public final LinearLayout contactsView;

  @NonNull
  public final TextView countrySelectTV;

  @NonNull
  public final LinearLayout countrySelectView;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final ConstraintLayout countryView;

  @NonNull
  public final ImageView hintIV;

  @NonNull
  public final TextView idCardSelectTV;

  @NonNull
  public final LinearLayout idCardSelectView;

  @NonNull
  public final TextView idCardTitle;

  @NonNull
  public final ConstraintLayout idCardView;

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
  public final ConstraintLayout patTypeView;

  @NonNull
  public final ImageView sexArrow;

  @NonNull
  public final TextView sexSelectTV;

  @NonNull
  public final LinearLayout sexSelectView;

  @NonNull
  public final TextView sexTitle;

  @NonNull
  public final ConstraintLayout sexView;

  @NonNull
  public final TextView unChangePhoneTV;

  /**
   * Private so that only bind, after checking every lookup, can create an instance. Parameters are
   * positional, so a new view must be inserted at the same position here and in the call at the
   * end of bind.
   */
  private HsIncludePatientInfoAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressSelectTV, @NonNull LinearLayout addressSelectView,
      @NonNull TextView addressTitle, @NonNull ConstraintLayout addressView,
      @NonNull ImageView ageArrow, @NonNull TextView birthSelectTV,
      @NonNull LinearLayout birthSelectView, @NonNull TextView birthTitle,
      @NonNull ConstraintLayout birthView, @NonNull CustomEditText chineseNameCET,
      @NonNull TextView chineseNameTitle, @NonNull LinearLayout chineseNameView,
      @NonNull CustomEditText contactsCET, @NonNull CustomEditText contactsIDCardCET,
      @NonNull TextView contactsIDCardTV, @NonNull TextView contactsIDCardTitle,
      @NonNull LinearLayout contactsIDCardView, @NonNull CustomEditText contactsPhoneCET,
      @NonNull TextView contactsPhoneTV, @NonNull TextView contactsPhoneTitle,
      @NonNull LinearLayout contactsPhoneView, @NonNull TextView contactsTV,
      @NonNull TextView contactsTitle, @NonNull LinearLayout contactsView,
      @NonNull TextView countrySelectTV, @NonNull LinearLayout countrySelectView,
      @NonNull TextView countryTitle, @NonNull ConstraintLayout countryView,
      @NonNull ImageView hintIV, @NonNull TextView idCardSelectTV,
      @NonNull LinearLayout idCardSelectView, @NonNull TextView idCardTitle,
      @NonNull ConstraintLayout idCardView, @NonNull CustomEditText inputAddressCET,
      @NonNull TextView inputAddressTitle, @NonNull LinearLayout inputAddressView,
      @NonNull CustomEditText inputPhoneCET, @NonNull TextView inputPhoneTitle,
      @NonNull LinearLayout inputPhoneView, @NonNull LinearLayout patTypeSelectView,
      @NonNull TextView patTypeTV, @NonNull TextView patTypeTitle,
      @NonNull ConstraintLayout patTypeView, @NonNull ImageView sexArrow,
      @NonNull TextView sexSelectTV, @NonNull LinearLayout sexSelectView,
      @NonNull TextView sexTitle, @NonNull ConstraintLayout sexView,
      @NonNull TextView unChangePhoneTV) {
    // Every assignment only stores the reference; the views stay owned by the inflated hierarchy,
    // and the binding neither copies them nor detaches them.
    this.rootView = rootView;
    this.addressSelectTV = addressSelectTV;
    this.addressSelectView = addressSelectView;
    this.addressTitle = addressTitle;
    this.addressView = addressView;
    this.ageArrow = ageArrow;
    this.birthSelectTV = birthSelectTV;
    this.birthSelectView = birthSelectView;
    this.birthTitle = birthTitle;
    this.birthView = birthView;
    this.chineseNameCET = chineseNameCET;
    this.chineseNameTitle = chineseNameTitle;
    this.chineseNameView = chineseNameView;
    this.contactsCET = contactsCET;
    this.contactsIDCardCET = contactsIDCardCET;
    this.contactsIDCardTV = contactsIDCardTV;
    this.contactsIDCardTitle = contactsIDCardTitle;
    this.contactsIDCardView = contactsIDCardView;
    this.contactsPhoneCET = contactsPhoneCET;
    this.contactsPhoneTV = contactsPhoneTV;
    this.contactsPhoneTitle = contactsPhoneTitle;
    this.contactsPhoneView = contactsPhoneView;
    this.contactsTV = contactsTV;
    this.contactsTitle = contactsTitle;
    this.contactsView = contactsView;
    this.countrySelectTV = countrySelectTV;
    this.countrySelectView = countrySelectView;
    this.countryTitle = countryTitle;
    this.countryView = countryView;
    this.hintIV = hintIV;
    this.idCardSelectTV = idCardSelectTV;
    this.idCardSelectView = idCardSelectView;
    this.idCardTitle = idCardTitle;
    this.idCardView = idCardView;
    this.inputAddressCET = inputAddressCET;
    this.inputAddressTitle = inputAddressTitle;
    this.inputAddressView = inputAddressView;
    this.inputPhoneCET = inputPhoneCET;
    this.inputPhoneTitle = inputPhoneTitle;
    this.inputPhoneView = inputPhoneView;
    this.patTypeSelectView = patTypeSelectView;
    this.patTypeTV = patTypeTV;
    this.patTypeTitle = patTypeTitle;
    this.patTypeView = patTypeView;
    this.sexArrow = sexArrow;
    this.sexSelectTV = sexSelectTV;
    this.sexSelectView = sexSelectView;
    this.sexTitle = sexTitle;
    this.sexView = sexView;
    this.unChangePhoneTV = unChangePhoneTV;
  }

  /**
   * Returns the same LinearLayout that was inflated or passed to bind; callers attach or show it
   * to display the whole form.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static HsIncludePatientInfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used to add the view;
   * a null parent is allowed only with false.
   */
  @NonNull
  public static HsIncludePatientInfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters that suit
    // parent without adding the view, which leaves the add to the explicit step below.
    View root = inflater.inflate(R.layout.hs_include_patient_info_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, because the lookups search only the
   * views below it and the final step casts it.
   */
  @NonNull
  public static HsIncludePatientInfoAddBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failure: each break skips the constructor call
    // and falls through to the error report after the block, while success returns from inside it.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if addressSelectTV and
      // addressSelectView are found but addressTitle is not, id still holds R.id.addressTitle at
      // the break, the message names that id, and the later ids are never checked.
      id = R.id.addressSelectTV;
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

      id = R.id.addressView;
      ConstraintLayout addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.ageArrow;
      ImageView ageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ageArrow == null) {
        break missingId;
      }

      // Each later step repeats the pattern of setting id before the lookup, so id names the right
      // view whichever step breaks.
      id = R.id.birthSelectTV;
      TextView birthSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (birthSelectTV == null) {
        break missingId;
      }

      id = R.id.birthSelectView;
      LinearLayout birthSelectView = ViewBindings.findChildViewById(rootView, id);
      if (birthSelectView == null) {
        break missingId;
      }

      id = R.id.birthTitle;
      TextView birthTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthTitle == null) {
        break missingId;
      }

      id = R.id.birthView;
      ConstraintLayout birthView = ViewBindings.findChildViewById(rootView, id);
      if (birthView == null) {
        break missingId;
      }

      id = R.id.chineseNameCET;
      CustomEditText chineseNameCET = ViewBindings.findChildViewById(rootView, id);
      if (chineseNameCET == null) {
        break missingId;
      }

      id = R.id.chineseNameTitle;
      TextView chineseNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (chineseNameTitle == null) {
        break missingId;
      }

      id = R.id.chineseNameView;
      LinearLayout chineseNameView = ViewBindings.findChildViewById(rootView, id);
      if (chineseNameView == null) {
        break missingId;
      }

      id = R.id.contactsCET;
      CustomEditText contactsCET = ViewBindings.findChildViewById(rootView, id);
      if (contactsCET == null) {
        break missingId;
      }

      id = R.id.contactsIDCardCET;
      CustomEditText contactsIDCardCET = ViewBindings.findChildViewById(rootView, id);
      if (contactsIDCardCET == null) {
        break missingId;
      }

      id = R.id.contactsIDCardTV;
      TextView contactsIDCardTV = ViewBindings.findChildViewById(rootView, id);
      if (contactsIDCardTV == null) {
        break missingId;
      }

      id = R.id.contactsIDCardTitle;
      TextView contactsIDCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsIDCardTitle == null) {
        break missingId;
      }

      id = R.id.contactsIDCardView;
      LinearLayout contactsIDCardView = ViewBindings.findChildViewById(rootView, id);
      if (contactsIDCardView == null) {
        break missingId;
      }

      id = R.id.contactsPhoneCET;
      CustomEditText contactsPhoneCET = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneCET == null) {
        break missingId;
      }

      id = R.id.contactsPhoneTV;
      TextView contactsPhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneTV == null) {
        break missingId;
      }

      id = R.id.contactsPhoneTitle;
      TextView contactsPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneTitle == null) {
        break missingId;
      }

      id = R.id.contactsPhoneView;
      LinearLayout contactsPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneView == null) {
        break missingId;
      }

      id = R.id.contactsTV;
      TextView contactsTV = ViewBindings.findChildViewById(rootView, id);
      if (contactsTV == null) {
        break missingId;
      }

      id = R.id.contactsTitle;
      TextView contactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsTitle == null) {
        break missingId;
      }

      id = R.id.contactsView;
      LinearLayout contactsView = ViewBindings.findChildViewById(rootView, id);
      if (contactsView == null) {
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

      id = R.id.countryView;
      ConstraintLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      // hintIV is required like every other view here; a layout that leaves it out makes bind
      // throw even if every field after it is present.
      id = R.id.hintIV;
      ImageView hintIV = ViewBindings.findChildViewById(rootView, id);
      if (hintIV == null) {
        break missingId;
      }

      id = R.id.idCardSelectTV;
      TextView idCardSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (idCardSelectTV == null) {
        break missingId;
      }

      id = R.id.idCardSelectView;
      LinearLayout idCardSelectView = ViewBindings.findChildViewById(rootView, id);
      if (idCardSelectView == null) {
        break missingId;
      }

      id = R.id.idCardTitle;
      TextView idCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idCardTitle == null) {
        break missingId;
      }

      id = R.id.idCardView;
      ConstraintLayout idCardView = ViewBindings.findChildViewById(rootView, id);
      if (idCardView == null) {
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

      id = R.id.patTypeView;
      ConstraintLayout patTypeView = ViewBindings.findChildViewById(rootView, id);
      if (patTypeView == null) {
        break missingId;
      }

      id = R.id.sexArrow;
      ImageView sexArrow = ViewBindings.findChildViewById(rootView, id);
      if (sexArrow == null) {
        break missingId;
      }

      id = R.id.sexSelectTV;
      TextView sexSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (sexSelectTV == null) {
        break missingId;
      }

      id = R.id.sexSelectView;
      LinearLayout sexSelectView = ViewBindings.findChildViewById(rootView, id);
      if (sexSelectView == null) {
        break missingId;
      }

      id = R.id.sexTitle;
      TextView sexTitle = ViewBindings.findChildViewById(rootView, id);
      if (sexTitle == null) {
        break missingId;
      }

      id = R.id.sexView;
      ConstraintLayout sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      // This is the last required view; getting past its check means all forty-nine lookups
      // returned a non-null view.
      id = R.id.unChangePhoneTV;
      TextView unChangePhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangePhoneTV == null) {
        break missingId;
      }

      // The root is cast only here, after the children, so a root of the wrong class fails with
      // ClassCastException once every child id has been found.
      return new HsIncludePatientInfoAddBinding((LinearLayout) rootView, addressSelectTV,
          addressSelectView, addressTitle, addressView, ageArrow, birthSelectTV, birthSelectView,
          birthTitle, birthView, chineseNameCET, chineseNameTitle, chineseNameView, contactsCET,
          contactsIDCardCET, contactsIDCardTV, contactsIDCardTitle, contactsIDCardView,
          contactsPhoneCET, contactsPhoneTV, contactsPhoneTitle, contactsPhoneView, contactsTV,
          contactsTitle, contactsView, countrySelectTV, countrySelectView, countryTitle, countryView,
          hintIV, idCardSelectTV, idCardSelectView, idCardTitle, idCardView, inputAddressCET,
          inputAddressTitle, inputAddressView, inputPhoneCET, inputPhoneTitle, inputPhoneView,
          patTypeSelectView, patTypeTV, patTypeTitle, patTypeView, sexArrow, sexSelectTV,
          sexSelectView, sexTitle, sexView, unChangePhoneTV);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name,
    // so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
