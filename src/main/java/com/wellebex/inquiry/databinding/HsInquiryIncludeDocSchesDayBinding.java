/*
 * Binds a layout whose root is a LinearLayout to typed references for 22 descendants, mostly
 * TextViews in pairs such as mondayTTxt and mondayTxt. The root is bound again as dayLayout.
 * Either inflate overload builds the tree and hands its root to bind, which looks every child up
 * by id. bind stops at the first absent child and reports it, and otherwise calls the private
 * constructor. All fields are final and the object carries no other state, so one binding
 * describes exactly one inflated tree for its whole life.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryIncludeDocSchesDayBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as dayLayout; both name the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dayLayout;

  /**
   * Declared as a plain View, so any view type with this id is accepted; the same holds for
   * todayLineView.
   */
  @NonNull
  public final View extendLineView;

  @NonNull
  public final LinearLayout extendSatLayout;

  @NonNull
  public final TextView extendSatTTxt;

  @NonNull
  public final TextView extendSatTxt;

  @NonNull
  public final TextView fridayTTxt;

  @NonNull
  public final TextView fridayTxt;

  @NonNull
  public final TextView mondayTTxt;

  @NonNull
  public final TextView mondayTxt;

  @NonNull
  public final TextView saturdayTTxt;

  @NonNull
  public final TextView saturdayTxt;

  @NonNull
  public final TextView sundayTTxt;

  @NonNull
  public final TextView sundayTxt;

  @NonNull
  public final TextView thursdayTTxt;

  @NonNull
  public final TextView thursdayTxt;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final View todayLineView;

  @NonNull
  public final TextView todayTTxt;

  @NonNull
  public final TextView todayTxt;

  @NonNull
  public final TextView tuesdayTTxt;

  @NonNull
  public final TextView tuesdayTxt;

  @NonNull
  public final TextView wednesdayTTxt;

  @NonNull
  public final TextView wednesdayTxt;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null. Arguments
   * follow the field order, with dayLayout second.
   */
  private HsInquiryIncludeDocSchesDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayLayout, @NonNull View extendLineView,
      @NonNull LinearLayout extendSatLayout, @NonNull TextView extendSatTTxt,
      @NonNull TextView extendSatTxt, @NonNull TextView fridayTTxt, @NonNull TextView fridayTxt,
      @NonNull TextView mondayTTxt, @NonNull TextView mondayTxt, @NonNull TextView saturdayTTxt,
      @NonNull TextView saturdayTxt, @NonNull TextView sundayTTxt, @NonNull TextView sundayTxt,
      @NonNull TextView thursdayTTxt, @NonNull TextView thursdayTxt,
      @NonNull LinearLayout todayLayout, @NonNull View todayLineView,
      @NonNull TextView todayTTxt, @NonNull TextView todayTxt, @NonNull TextView tuesdayTTxt,
      @NonNull TextView tuesdayTxt, @NonNull TextView wednesdayTTxt,
      @NonNull TextView wednesdayTxt) {
    this.rootView = rootView;
    this.dayLayout = dayLayout;
    this.extendLineView = extendLineView;
    this.extendSatLayout = extendSatLayout;
    this.extendSatTTxt = extendSatTTxt;
    this.extendSatTxt = extendSatTxt;
    this.fridayTTxt = fridayTTxt;
    this.fridayTxt = fridayTxt;
    this.mondayTTxt = mondayTTxt;
    this.mondayTxt = mondayTxt;
    this.saturdayTTxt = saturdayTTxt;
    this.saturdayTxt = saturdayTxt;
    this.sundayTTxt = sundayTTxt;
    this.sundayTxt = sundayTxt;
    this.thursdayTTxt = thursdayTTxt;
    this.thursdayTxt = thursdayTxt;
    this.todayLayout = todayLayout;
    this.todayLineView = todayLineView;
    this.todayTTxt = todayTTxt;
    this.todayTxt = todayTxt;
    this.tuesdayTTxt = tuesdayTTxt;
    this.tuesdayTxt = tuesdayTxt;
    this.wednesdayTTxt = wednesdayTTxt;
    this.wednesdayTxt = wednesdayTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryIncludeDocSchesDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater creates no layout parameters for the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryIncludeDocSchesDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind must cast to
    // LinearLayout; with true it would return the parent instead. A given parent still supplies
    // layout parameters. Because attaching is done by hand, attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_include_doc_sches_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryIncludeDocSchesDayBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with id holding the id that was not found.
    int id;
    // Lookups follow ascending order of id name, so the reported id is the earliest absent one in
    // that order. For example, if both thursdayTTxt and todayTxt are absent, the first twelve
    // lookups succeed and the thirteenth breaks out. The message names thursdayTTxt, and todayTxt
    // is never checked.
    missingId: {
      // Taken from the root by cast, not by lookup, so it can never be the reported missing id. A
      // root of another type throws ClassCastException here, before any child is looked up.
      LinearLayout dayLayout = (LinearLayout) rootView;

      id = R.id.extendLineView;
      // findChildViewById searches beneath the root and skips the root itself. Its generic result
      // is cast at each assignment, so a view with a matching id but the wrong type throws
      // ClassCastException rather than reaching the missing-id path.
      View extendLineView = ViewBindings.findChildViewById(rootView, id);
      if (extendLineView == null) {
        break missingId;
      }

      id = R.id.extendSatLayout;
      LinearLayout extendSatLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendSatLayout == null) {
        break missingId;
      }

      id = R.id.extendSatTTxt;
      TextView extendSatTTxt = ViewBindings.findChildViewById(rootView, id);
      if (extendSatTTxt == null) {
        break missingId;
      }

      id = R.id.extendSatTxt;
      TextView extendSatTxt = ViewBindings.findChildViewById(rootView, id);
      if (extendSatTxt == null) {
        break missingId;
      }

      id = R.id.fridayTTxt;
      TextView fridayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (fridayTTxt == null) {
        break missingId;
      }

      id = R.id.fridayTxt;
      TextView fridayTxt = ViewBindings.findChildViewById(rootView, id);
      if (fridayTxt == null) {
        break missingId;
      }

      id = R.id.mondayTTxt;
      TextView mondayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (mondayTTxt == null) {
        break missingId;
      }

      id = R.id.mondayTxt;
      TextView mondayTxt = ViewBindings.findChildViewById(rootView, id);
      if (mondayTxt == null) {
        break missingId;
      }

      id = R.id.saturdayTTxt;
      TextView saturdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTTxt == null) {
        break missingId;
      }

      id = R.id.saturdayTxt;
      TextView saturdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTxt == null) {
        break missingId;
      }

      id = R.id.sundayTTxt;
      TextView sundayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (sundayTTxt == null) {
        break missingId;
      }

      id = R.id.sundayTxt;
      TextView sundayTxt = ViewBindings.findChildViewById(rootView, id);
      if (sundayTxt == null) {
        break missingId;
      }

      id = R.id.thursdayTTxt;
      TextView thursdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTTxt == null) {
        break missingId;
      }

      id = R.id.thursdayTxt;
      TextView thursdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTxt == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      LinearLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.todayLineView;
      View todayLineView = ViewBindings.findChildViewById(rootView, id);
      if (todayLineView == null) {
        break missingId;
      }

      id = R.id.todayTTxt;
      TextView todayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayTTxt == null) {
        break missingId;
      }

      id = R.id.todayTxt;
      TextView todayTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayTxt == null) {
        break missingId;
      }

      id = R.id.tuesdayTTxt;
      TextView tuesdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTTxt == null) {
        break missingId;
      }

      id = R.id.tuesdayTxt;
      TextView tuesdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTxt == null) {
        break missingId;
      }

      id = R.id.wednesdayTTxt;
      TextView wednesdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTTxt == null) {
        break missingId;
      }

      id = R.id.wednesdayTxt;
      TextView wednesdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTxt == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null, which backs the @NonNull on every
      // field.
      return new HsInquiryIncludeDocSchesDayBinding((LinearLayout) rootView, dayLayout,
          extendLineView, extendSatLayout, extendSatTTxt, extendSatTxt, fridayTTxt, fridayTxt,
          mondayTTxt, mondayTxt, saturdayTTxt, saturdayTxt, sundayTTxt, sundayTxt, thursdayTTxt,
          thursdayTxt, todayLayout, todayLineView, todayTTxt, todayTxt, tuesdayTTxt, tuesdayTxt,
          wednesdayTTxt, wednesdayTxt);
    }
    // getResourceName yields the id in package:type/entry form for the message. The failure is
    // raised as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
