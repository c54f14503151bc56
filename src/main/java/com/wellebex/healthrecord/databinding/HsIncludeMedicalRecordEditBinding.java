/*
 * Looks up a fixed set of child views in the hs_include_medical_record_edit layout and holds them
 * in public final fields, so callers reach each view without their own findViewById calls. Both
 * inflate overloads end in bind, which runs every lookup in one fixed order and fails as soon as
 * one of them returns null. Only bind calls the private constructor, so an instance exists only
 * after every lookup has succeeded. The root must be a LinearLayout, because bind casts it to one
 * after the last lookup.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;
import com.wellebex.ui.edittext.CustomEditText;

/**
 * Holds one reference per looked-up view; every field is final and set once in the constructor, so
 * a binding never changes which views it points at and must be rebuilt with bind or inflate if the
 * layout is inflated again.
 */
public final class HsIncludeMedicalRecordEditBinding implements ViewBinding {
  /**
   * Private unlike the view fields; callers reach it only through getRoot, which returns the same
   * LinearLayout that bind cast from its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * birthAddressTV, birthAddressTitle and birthAddressView form one entry of a TextView, a title
   * TextView and a LinearLayout; birthCountry, censusAddress, censusCountry, contactArea,
   * contactRelationship, country, hometown, marriage, nation, occupation and workUnitAddress below
   * follow the same three-field shape.
   */
  @NonNull
  public final TextView birthAddressTV;

  @NonNull
  public final TextView birthAddressTitle;

  @NonNull
  public final LinearLayout birthAddressView;

  @NonNull
  public final TextView birthCountryTV;

  @NonNull
  public final TextView birthCountryTitle;

  @NonNull
  public final LinearLayout birthCountryView;

  @NonNull
  public final TextView censusAddressTV;

  @NonNull
  public final TextView censusAddressTitle;

  @NonNull
  public final LinearLayout censusAddressView;

  @NonNull
  public final TextView censusCountryTV;

  @NonNull
  public final TextView censusCountryTitle;

  @NonNull
  public final LinearLayout censusCountryView;

  /**
   * censusDetailCET is typed as the project's CustomEditText and is paired with censusDetailTitle
   * but has no TV or LinearLayout partner; contactAddress, contactIDCard, contactPerson,
   * contactPhone, workPhone and workUnit follow the same editor-plus-title shape.
   */
  @NonNull
  public final CustomEditText censusDetailCET;

  @NonNull
  public final TextView censusDetailTitle;

  /**
   * Stands alone, with no Title, View or unChange field sharing its prefix, unlike the grouped
   * entries around it.
   */
  @NonNull
  public final TextView companyNoneTV;

  @NonNull
  public final CustomEditText contactAddressCET;

  @NonNull
  public final TextView contactAddressTitle;

  @NonNull
  public final TextView contactAreaTV;

  @NonNull
  public final TextView contactAreaTitle;

  @NonNull
  public final LinearLayout contactAreaView;

  @NonNull
  public final CustomEditText contactIDCardCET;

  @NonNull
  public final TextView contactIDCardTitle;

  @NonNull
  public final CustomEditText contactPersonCET;

  @NonNull
  public final TextView contactPersonTitle;

  @NonNull
  public final CustomEditText contactPhoneCET;

  @NonNull
  public final TextView contactPhoneTitle;

  @NonNull
  public final TextView contactRelationshipTV;

  @NonNull
  public final TextView contactRelationshipTitle;

  @NonNull
  public final LinearLayout contactRelationshipView;

  @NonNull
  public final TextView countryTV;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final LinearLayout countryView;

  @NonNull
  public final TextView hometownTV;

  @NonNull
  public final TextView hometownTitle;

  @NonNull
  public final LinearLayout hometownView;

  @NonNull
  public final TextView marriageTV;

  @NonNull
  public final TextView marriageTitle;

  @NonNull
  public final LinearLayout marriageView;

  @NonNull
  public final TextView nationTV;

  @NonNull
  public final TextView nationTitle;

  @NonNull
  public final LinearLayout nationView;

  @NonNull
  public final TextView occupationTV;

  @NonNull
  public final TextView occupationTitle;

  @NonNull
  public final LinearLayout occupationView;

  /**
   * recordTitleTV and statusTV below are single TextViews with no title or container partners.
   */
  @NonNull
  public final TextView recordTitleTV;

  @NonNull
  public final TextView statusTV;

  /**
   * Each entry above that has a Title field also has exactly one unChange TextView named after it,
   * from unChangeBirthAddressTV through unChangeWorkUnitTV; adding a new titled entry to the
   * layout without its unChange view makes bind throw.
   */
  @NonNull
  public final TextView unChangeBirthAddressTV;

  @NonNull
  public final TextView unChangeBirthCountryTV;

  @NonNull
  public final TextView unChangeCensusAddressTV;

  @NonNull
  public final TextView unChangeCensusCountryTV;

  @NonNull
  public final TextView unChangeCensusDetailTV;

  @NonNull
  public final TextView unChangeContactAddressTV;

  @NonNull
  public final TextView unChangeContactAreaTV;

  @NonNull
  public final TextView unChangeContactIDCardTV;

  @NonNull
  public final TextView unChangeContactPersonTV;

  @NonNull
  public final TextView unChangeContactPhoneTV;

  @NonNull
  public final TextView unChangeContactRelationshipTV;

  @NonNull
  public final TextView unChangeCountryTV;

  @NonNull
  public final TextView unChangeHometownTV;

  @NonNull
  public final TextView unChangeMarriageTV;

  @NonNull
  public final TextView unChangeNationTV;

  @NonNull
  public final TextView unChangeOccupationTV;

  @NonNull
  public final TextView unChangeWorkPhoneTV;

  @NonNull
  public final TextView unChangeWorkUnitAddressTV;

  @NonNull
  public final TextView unChangeWorkUnitTV;

  /**
   * workPhoneCET and workUnitCET are the last two CustomEditText fields; like the other editors
   * they have no unChange partner of the editor type, only a TextView one.
   */
  @NonNull
  public final CustomEditText workPhoneCET;

  @NonNull
  public final TextView workPhoneTitle;

  @NonNull
  public final TextView workUnitAddressTV;

  @NonNull
  public final TextView workUnitAddressTitle;

  @NonNull
  public final LinearLayout workUnitAddressView;

  @NonNull
  public final CustomEditText workUnitCET;

  @NonNull
  public final TextView workUnitTitle;

  /**
   * Takes each view in the same alphabetical order as the fields; the argument list is long and
   * positional, so swapping two neighbours of the same type, such as two TextViews, still compiles
   * but wires the wrong views, which is why only bind, with its matching order, calls it.
   */
  private HsIncludeMedicalRecordEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView birthAddressTV, @NonNull TextView birthAddressTitle,
      @NonNull LinearLayout birthAddressView, @NonNull TextView birthCountryTV,
      @NonNull TextView birthCountryTitle, @NonNull LinearLayout birthCountryView,
      @NonNull TextView censusAddressTV, @NonNull TextView censusAddressTitle,
      @NonNull LinearLayout censusAddressView, @NonNull TextView censusCountryTV,
      @NonNull TextView censusCountryTitle, @NonNull LinearLayout censusCountryView,
      @NonNull CustomEditText censusDetailCET, @NonNull TextView censusDetailTitle,
      @NonNull TextView companyNoneTV, @NonNull CustomEditText contactAddressCET,
      @NonNull TextView contactAddressTitle, @NonNull TextView contactAreaTV,
      @NonNull TextView contactAreaTitle, @NonNull LinearLayout contactAreaView,
      @NonNull CustomEditText contactIDCardCET, @NonNull TextView contactIDCardTitle,
      @NonNull CustomEditText contactPersonCET, @NonNull TextView contactPersonTitle,
      @NonNull CustomEditText contactPhoneCET, @NonNull TextView contactPhoneTitle,
      @NonNull TextView contactRelationshipTV, @NonNull TextView contactRelationshipTitle,
      @NonNull LinearLayout contactRelationshipView, @NonNull TextView countryTV,
      @NonNull TextView countryTitle, @NonNull LinearLayout countryView,
      @NonNull TextView hometownTV, @NonNull TextView hometownTitle,
      @NonNull LinearLayout hometownView, @NonNull TextView marriageTV,
      @NonNull TextView marriageTitle, @NonNull LinearLayout marriageView,
      @NonNull TextView nationTV, @NonNull TextView nationTitle, @NonNull LinearLayout nationView,
      @NonNull TextView occupationTV, @NonNull TextView occupationTitle,
      @NonNull LinearLayout occupationView, @NonNull TextView recordTitleTV,
      @NonNull TextView statusTV, @NonNull TextView unChangeBirthAddressTV,
      @NonNull TextView unChangeBirthCountryTV, @NonNull TextView unChangeCensusAddressTV,
      @NonNull TextView unChangeCensusCountryTV, @NonNull TextView unChangeCensusDetailTV,
      @NonNull TextView unChangeContactAddressTV, @NonNull TextView unChangeContactAreaTV,
      @NonNull TextView unChangeContactIDCardTV, @NonNull TextView unChangeContactPersonTV,
      @NonNull TextView unChangeContactPhoneTV, @NonNull TextView unChangeContactRelationshipTV,
      @NonNull TextView unChangeCountryTV, @NonNull TextView unChangeHometownTV,
      @NonNull TextView unChangeMarriageTV, @NonNull TextView unChangeNationTV,
      @NonNull TextView unChangeOccupationTV, @NonNull TextView unChangeWorkPhoneTV,
      @NonNull TextView unChangeWorkUnitAddressTV, @NonNull TextView unChangeWorkUnitTV,
      @NonNull CustomEditText workPhoneCET, @NonNull TextView workPhoneTitle,
      @NonNull TextView workUnitAddressTV, @NonNull TextView workUnitAddressTitle,
      @NonNull LinearLayout workUnitAddressView, @NonNull CustomEditText workUnitCET,
      @NonNull TextView workUnitTitle) {
    // Plain assignments with no null checks; the @NonNull guarantee comes from bind, which reaches
    // the constructor only after every lookup returned a view.
    this.rootView = rootView;
    this.birthAddressTV = birthAddressTV;
    this.birthAddressTitle = birthAddressTitle;
    this.birthAddressView = birthAddressView;
    this.birthCountryTV = birthCountryTV;
    this.birthCountryTitle = birthCountryTitle;
    this.birthCountryView = birthCountryView;
    this.censusAddressTV = censusAddressTV;
    this.censusAddressTitle = censusAddressTitle;
    this.censusAddressView = censusAddressView;
    this.censusCountryTV = censusCountryTV;
    this.censusCountryTitle = censusCountryTitle;
    this.censusCountryView = censusCountryView;
    this.censusDetailCET = censusDetailCET;
    this.censusDetailTitle = censusDetailTitle;
    this.companyNoneTV = companyNoneTV;
    this.contactAddressCET = contactAddressCET;
    this.contactAddressTitle = contactAddressTitle;
    this.contactAreaTV = contactAreaTV;
    this.contactAreaTitle = contactAreaTitle;
    this.contactAreaView = contactAreaView;
    this.contactIDCardCET = contactIDCardCET;
    this.contactIDCardTitle = contactIDCardTitle;
    this.contactPersonCET = contactPersonCET;
    this.contactPersonTitle = contactPersonTitle;
    this.contactPhoneCET = contactPhoneCET;
    this.contactPhoneTitle = contactPhoneTitle;
    this.contactRelationshipTV = contactRelationshipTV;
    this.contactRelationshipTitle = contactRelationshipTitle;
    this.contactRelationshipView = contactRelationshipView;
    this.countryTV = countryTV;
    this.countryTitle = countryTitle;
    this.countryView = countryView;
    this.hometownTV = hometownTV;
    this.hometownTitle = hometownTitle;
    this.hometownView = hometownView;
    this.marriageTV = marriageTV;
    this.marriageTitle = marriageTitle;
    this.marriageView = marriageView;
    this.nationTV = nationTV;
    this.nationTitle = nationTitle;
    this.nationView = nationView;
    this.occupationTV = occupationTV;
    this.occupationTitle = occupationTitle;
    this.occupationView = occupationView;
    this.recordTitleTV = recordTitleTV;
    this.statusTV = statusTV;
    this.unChangeBirthAddressTV = unChangeBirthAddressTV;
    this.unChangeBirthCountryTV = unChangeBirthCountryTV;
    this.unChangeCensusAddressTV = unChangeCensusAddressTV;
    this.unChangeCensusCountryTV = unChangeCensusCountryTV;
    this.unChangeCensusDetailTV = unChangeCensusDetailTV;
    this.unChangeContactAddressTV = unChangeContactAddressTV;
    this.unChangeContactAreaTV = unChangeContactAreaTV;
    this.unChangeContactIDCardTV = unChangeContactIDCardTV;
    this.unChangeContactPersonTV = unChangeContactPersonTV;
    this.unChangeContactPhoneTV = unChangeContactPhoneTV;
    this.unChangeContactRelationshipTV = unChangeContactRelationshipTV;
    this.unChangeCountryTV = unChangeCountryTV;
    this.unChangeHometownTV = unChangeHometownTV;
    this.unChangeMarriageTV = unChangeMarriageTV;
    this.unChangeNationTV = unChangeNationTV;
    this.unChangeOccupationTV = unChangeOccupationTV;
    this.unChangeWorkPhoneTV = unChangeWorkPhoneTV;
    this.unChangeWorkUnitAddressTV = unChangeWorkUnitAddressTV;
    this.unChangeWorkUnitTV = unChangeWorkUnitTV;
    this.workPhoneCET = workPhoneCET;
    this.workPhoneTitle = workPhoneTitle;
    this.workUnitAddressTV = workUnitAddressTV;
    this.workUnitAddressTitle = workUnitAddressTitle;
    this.workUnitAddressView = workUnitAddressView;
    this.workUnitCET = workUnitCET;
    this.workUnitTitle = workUnitTitle;
  }

  /**
   * Returns the LinearLayout passed to bind, which is also the view inflate created, so a caller
   * adding it to a hierarchy adds the whole form.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, which suits a caller that will add
   * getRoot itself; without a parent the inflater has no container to build layout parameters for
   * the root.
   */
  @NonNull
  public static HsIncludeMedicalRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the parent.addView branch of the other overload
    // is never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since this method calls addView on it
   * directly; with false the parent may be null and is used only by the inflater.
   */
  @NonNull
  public static HsIncludeMedicalRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so LayoutInflater returns the inflated layout root
    // rather than the parent; a non-null parent still lets the inflater generate matching layout
    // parameters for that root, which addView below then keeps.
    View root = inflater.inflate(R.layout.hs_include_medical_record_edit, parent, false);
    // Attaching here by hand, instead of letting the inflater attach, keeps root pointing at the
    // layout's own top view, which bind needs as its search base and cast target.
    if (attachToParent) {
      // Appends the root as the parent's last child using the layout parameters set during
      // inflation.
      parent.addView(root);
    }
    // Resolves the children of the freshly inflated tree; if the layout lacks one of the expected
    // ids, the exception from bind comes after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Usable on its own for a view inflated elsewhere, for example from an include tag; rootView
   * must be the LinearLayout at the top of this layout, not an ancestor of it, because it is both
   * searched and cast.
   */
  @NonNull
  public static HsIncludeMedicalRecordEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried once a break leaves
    // the block; the error message after the block reads it.
    int id;
    // Labeled block used as a single exit for every failed lookup: each null result breaks here
    // instead of throwing on the spot, and the only way to reach the code after the block is a
    // break.
    missingId: {
      // Each lookup stores its id before searching, so when the result is null and the block is
      // left, id names that view; for example, if birthAddressTV is found but birthAddressTitle is
      // not, id holds R.id.birthAddressTitle at the break.
      id = R.id.birthAddressTV;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id; the generic result is cast to the declared type on assignment, so a view
      // of the wrong class throws ClassCastException rather than taking the missingId path.
      TextView birthAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (birthAddressTV == null) {
        break missingId;
      }

      id = R.id.birthAddressTitle;
      TextView birthAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthAddressTitle == null) {
        break missingId;
      }

      id = R.id.birthAddressView;
      // The first LinearLayout lookup; a view with this id that is some other ViewGroup or a plain
      // View fails the cast here, not at the null check.
      LinearLayout birthAddressView = ViewBindings.findChildViewById(rootView, id);
      if (birthAddressView == null) {
        break missingId;
      }

      id = R.id.birthCountryTV;
      TextView birthCountryTV = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryTV == null) {
        break missingId;
      }

      id = R.id.birthCountryTitle;
      TextView birthCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryTitle == null) {
        break missingId;
      }

      id = R.id.birthCountryView;
      LinearLayout birthCountryView = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryView == null) {
        break missingId;
      }

      id = R.id.censusAddressTV;
      TextView censusAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (censusAddressTV == null) {
        break missingId;
      }

      id = R.id.censusAddressTitle;
      TextView censusAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (censusAddressTitle == null) {
        break missingId;
      }

      id = R.id.censusAddressView;
      LinearLayout censusAddressView = ViewBindings.findChildViewById(rootView, id);
      if (censusAddressView == null) {
        break missingId;
      }

      id = R.id.censusCountryTV;
      TextView censusCountryTV = ViewBindings.findChildViewById(rootView, id);
      if (censusCountryTV == null) {
        break missingId;
      }

      id = R.id.censusCountryTitle;
      TextView censusCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (censusCountryTitle == null) {
        break missingId;
      }

      id = R.id.censusCountryView;
      LinearLayout censusCountryView = ViewBindings.findChildViewById(rootView, id);
      if (censusCountryView == null) {
        break missingId;
      }

      // First lookup typed as CustomEditText; the view with this id in the layout must be that
      // class or a subclass, or the assignment throws before the null check runs.
      id = R.id.censusDetailCET;
      CustomEditText censusDetailCET = ViewBindings.findChildViewById(rootView, id);
      if (censusDetailCET == null) {
        break missingId;
      }

      id = R.id.censusDetailTitle;
      TextView censusDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (censusDetailTitle == null) {
        break missingId;
      }

      // Checked like every other view even though no other field pairs with it; a layout that
      // drops it still makes bind fail.
      id = R.id.companyNoneTV;
      TextView companyNoneTV = ViewBindings.findChildViewById(rootView, id);
      if (companyNoneTV == null) {
        break missingId;
      }

      id = R.id.contactAddressCET;
      CustomEditText contactAddressCET = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressCET == null) {
        break missingId;
      }

      id = R.id.contactAddressTitle;
      TextView contactAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressTitle == null) {
        break missingId;
      }

      id = R.id.contactAreaTV;
      TextView contactAreaTV = ViewBindings.findChildViewById(rootView, id);
      if (contactAreaTV == null) {
        break missingId;
      }

      id = R.id.contactAreaTitle;
      TextView contactAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactAreaTitle == null) {
        break missingId;
      }

      id = R.id.contactAreaView;
      LinearLayout contactAreaView = ViewBindings.findChildViewById(rootView, id);
      if (contactAreaView == null) {
        break missingId;
      }

      id = R.id.contactIDCardCET;
      CustomEditText contactIDCardCET = ViewBindings.findChildViewById(rootView, id);
      if (contactIDCardCET == null) {
        break missingId;
      }

      id = R.id.contactIDCardTitle;
      TextView contactIDCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactIDCardTitle == null) {
        break missingId;
      }

      id = R.id.contactPersonCET;
      CustomEditText contactPersonCET = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonCET == null) {
        break missingId;
      }

      id = R.id.contactPersonTitle;
      TextView contactPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonTitle == null) {
        break missingId;
      }

      id = R.id.contactPhoneCET;
      CustomEditText contactPhoneCET = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneCET == null) {
        break missingId;
      }

      id = R.id.contactPhoneTitle;
      TextView contactPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.contactRelationshipTV;
      TextView contactRelationshipTV = ViewBindings.findChildViewById(rootView, id);
      if (contactRelationshipTV == null) {
        break missingId;
      }

      id = R.id.contactRelationshipTitle;
      TextView contactRelationshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactRelationshipTitle == null) {
        break missingId;
      }

      id = R.id.contactRelationshipView;
      LinearLayout contactRelationshipView = ViewBindings.findChildViewById(rootView, id);
      if (contactRelationshipView == null) {
        break missingId;
      }

      id = R.id.countryTV;
      TextView countryTV = ViewBindings.findChildViewById(rootView, id);
      if (countryTV == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.countryView;
      LinearLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.hometownTV;
      TextView hometownTV = ViewBindings.findChildViewById(rootView, id);
      if (hometownTV == null) {
        break missingId;
      }

      id = R.id.hometownTitle;
      TextView hometownTitle = ViewBindings.findChildViewById(rootView, id);
      if (hometownTitle == null) {
        break missingId;
      }

      id = R.id.hometownView;
      LinearLayout hometownView = ViewBindings.findChildViewById(rootView, id);
      if (hometownView == null) {
        break missingId;
      }

      id = R.id.marriageTV;
      TextView marriageTV = ViewBindings.findChildViewById(rootView, id);
      if (marriageTV == null) {
        break missingId;
      }

      id = R.id.marriageTitle;
      TextView marriageTitle = ViewBindings.findChildViewById(rootView, id);
      if (marriageTitle == null) {
        break missingId;
      }

      id = R.id.marriageView;
      LinearLayout marriageView = ViewBindings.findChildViewById(rootView, id);
      if (marriageView == null) {
        break missingId;
      }

      id = R.id.nationTV;
      TextView nationTV = ViewBindings.findChildViewById(rootView, id);
      if (nationTV == null) {
        break missingId;
      }

      id = R.id.nationTitle;
      TextView nationTitle = ViewBindings.findChildViewById(rootView, id);
      if (nationTitle == null) {
        break missingId;
      }

      id = R.id.nationView;
      LinearLayout nationView = ViewBindings.findChildViewById(rootView, id);
      if (nationView == null) {
        break missingId;
      }

      id = R.id.occupationTV;
      TextView occupationTV = ViewBindings.findChildViewById(rootView, id);
      if (occupationTV == null) {
        break missingId;
      }

      id = R.id.occupationTitle;
      TextView occupationTitle = ViewBindings.findChildViewById(rootView, id);
      if (occupationTitle == null) {
        break missingId;
      }

      id = R.id.occupationView;
      LinearLayout occupationView = ViewBindings.findChildViewById(rootView, id);
      if (occupationView == null) {
        break missingId;
      }

      // Lookups continue in alphabetical id order, so when several views are missing only the
      // first in this order is reported; for example, with both recordTitleTV and statusTV absent,
      // the message names recordTitleTV.
      id = R.id.recordTitleTV;
      TextView recordTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      // Start of the unChange lookups; they are required just like the visible fields, so each of
      // these TextViews must be in the layout even if the screen keeps some of them hidden.
      id = R.id.unChangeBirthAddressTV;
      TextView unChangeBirthAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeBirthAddressTV == null) {
        break missingId;
      }

      id = R.id.unChangeBirthCountryTV;
      TextView unChangeBirthCountryTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeBirthCountryTV == null) {
        break missingId;
      }

      id = R.id.unChangeCensusAddressTV;
      TextView unChangeCensusAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeCensusAddressTV == null) {
        break missingId;
      }

      id = R.id.unChangeCensusCountryTV;
      TextView unChangeCensusCountryTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeCensusCountryTV == null) {
        break missingId;
      }

      id = R.id.unChangeCensusDetailTV;
      TextView unChangeCensusDetailTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeCensusDetailTV == null) {
        break missingId;
      }

      id = R.id.unChangeContactAddressTV;
      TextView unChangeContactAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeContactAddressTV == null) {
        break missingId;
      }

      id = R.id.unChangeContactAreaTV;
      TextView unChangeContactAreaTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeContactAreaTV == null) {
        break missingId;
      }

      id = R.id.unChangeContactIDCardTV;
      TextView unChangeContactIDCardTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeContactIDCardTV == null) {
        break missingId;
      }

      id = R.id.unChangeContactPersonTV;
      TextView unChangeContactPersonTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeContactPersonTV == null) {
        break missingId;
      }

      id = R.id.unChangeContactPhoneTV;
      TextView unChangeContactPhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeContactPhoneTV == null) {
        break missingId;
      }

      id = R.id.unChangeContactRelationshipTV;
      TextView unChangeContactRelationshipTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeContactRelationshipTV == null) {
        break missingId;
      }

      id = R.id.unChangeCountryTV;
      TextView unChangeCountryTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeCountryTV == null) {
        break missingId;
      }

      id = R.id.unChangeHometownTV;
      TextView unChangeHometownTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeHometownTV == null) {
        break missingId;
      }

      id = R.id.unChangeMarriageTV;
      TextView unChangeMarriageTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeMarriageTV == null) {
        break missingId;
      }

      id = R.id.unChangeNationTV;
      TextView unChangeNationTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeNationTV == null) {
        break missingId;
      }

      id = R.id.unChangeOccupationTV;
      TextView unChangeOccupationTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeOccupationTV == null) {
        break missingId;
      }

      id = R.id.unChangeWorkPhoneTV;
      TextView unChangeWorkPhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeWorkPhoneTV == null) {
        break missingId;
      }

      id = R.id.unChangeWorkUnitAddressTV;
      TextView unChangeWorkUnitAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeWorkUnitAddressTV == null) {
        break missingId;
      }

      id = R.id.unChangeWorkUnitTV;
      TextView unChangeWorkUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (unChangeWorkUnitTV == null) {
        break missingId;
      }

      // The editors are looked up by the same rule as the TextViews; only the declared type
      // differs.
      id = R.id.workPhoneCET;
      CustomEditText workPhoneCET = ViewBindings.findChildViewById(rootView, id);
      if (workPhoneCET == null) {
        break missingId;
      }

      id = R.id.workPhoneTitle;
      TextView workPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (workPhoneTitle == null) {
        break missingId;
      }

      id = R.id.workUnitAddressTV;
      TextView workUnitAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (workUnitAddressTV == null) {
        break missingId;
      }

      id = R.id.workUnitAddressTitle;
      TextView workUnitAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (workUnitAddressTitle == null) {
        break missingId;
      }

      id = R.id.workUnitAddressView;
      LinearLayout workUnitAddressView = ViewBindings.findChildViewById(rootView, id);
      if (workUnitAddressView == null) {
        break missingId;
      }

      id = R.id.workUnitCET;
      CustomEditText workUnitCET = ViewBindings.findChildViewById(rootView, id);
      if (workUnitCET == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id above resolved to a view of the
      // expected type.
      id = R.id.workUnitTitle;
      TextView workUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (workUnitTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is done only after all lookups succeed, so a rootView of another
      // type surfaces as ClassCastException only when every child id is present; a missing child
      // is reported first.
      return new HsIncludeMedicalRecordEditBinding((LinearLayout) rootView, birthAddressTV,
          birthAddressTitle, birthAddressView, birthCountryTV, birthCountryTitle, birthCountryView,
          censusAddressTV, censusAddressTitle, censusAddressView, censusCountryTV,
          censusCountryTitle, censusCountryView, censusDetailCET, censusDetailTitle,
          companyNoneTV, contactAddressCET, contactAddressTitle, contactAreaTV, contactAreaTitle,
          contactAreaView, contactIDCardCET, contactIDCardTitle, contactPersonCET,
          contactPersonTitle, contactPhoneCET, contactPhoneTitle, contactRelationshipTV,
          contactRelationshipTitle, contactRelationshipView, countryTV, countryTitle, countryView,
          hometownTV, hometownTitle, hometownView, marriageTV, marriageTitle, marriageView,
          nationTV, nationTitle, nationView, occupationTV, occupationTitle, occupationView,
          recordTitleTV, statusTV, unChangeBirthAddressTV, unChangeBirthCountryTV,
          unChangeCensusAddressTV, unChangeCensusCountryTV, unChangeCensusDetailTV,
          unChangeContactAddressTV, unChangeContactAreaTV, unChangeContactIDCardTV,
          unChangeContactPersonTV, unChangeContactPhoneTV, unChangeContactRelationshipTV,
          unChangeCountryTV, unChangeHometownTV, unChangeMarriageTV, unChangeNationTV,
          unChangeOccupationTV, unChangeWorkPhoneTV, unChangeWorkUnitAddressTV, unChangeWorkUnitTV,
          workPhoneCET, workPhoneTitle, workUnitAddressTV, workUnitAddressTitle,
          workUnitAddressView, workUnitCET, workUnitTitle);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into a package:type/entry name such as the package, then id, then
    // the view's entry name, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, keeping bind's @NonNull return
    // promise; callers that bind layouts of uncertain shape have to catch it themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
