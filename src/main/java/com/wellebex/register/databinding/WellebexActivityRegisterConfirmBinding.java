/*
 * Turns this register-confirm layout into an object of typed view references. inflate creates the
 * tree, optionally adds it to a parent, and always passes it to bind; a caller that already holds
 * a tree calls bind directly. bind searches the ids one after another, in the same order as the
 * fields and constructor parameters, and calls the private constructor only after the last lookup
 * succeeds. Callers then read the public final fields and use getRoot to reach the root
 * LinearLayout.
 */
package com.wellebex.register.databinding;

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

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.register.R;

/**
 * Typed references to all 28 child views of wellebex_activity_register_confirm, plus the root.
 * Every one is required: if any id is missing from the layout, bind throws instead of returning a
 * partly filled binding.
 */
public final class WellebexActivityRegisterConfirmBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  /**
   * The only ConstraintLayout among the children, so bind also relies on the constraintlayout
   * library's class being present at runtime.
   */
  @NonNull
  public final ConstraintLayout patInfoLayout;

  @NonNull
  public final TextView patNameTipTxt;

  @NonNull
  public final TextView patNameTxt;

  @NonNull
  public final TextView patPhoneTxt;

  @NonNull
  public final TextView regAddpatTip;

  @NonNull
  public final RoundCornerButton regConfirmBtn;

  @NonNull
  public final TextView regCostTitleTV;

  @NonNull
  public final TextView regCostTxt;

  @NonNull
  public final LinearLayout regDoctorLL;

  @NonNull
  public final FixedListView regDoctorLV;

  @NonNull
  public final LinearLayout regDoctorListLL;

  @NonNull
  public final TextView regDoctorTipTxt;

  @NonNull
  public final TextView regDoctorTitleTV;

  @NonNull
  public final TextView regDoctorTxt;

  @NonNull
  public final TextView regSectTitleTV;

  @NonNull
  public final TextView regSectTxt;

  @NonNull
  public final TextView regTitleTV;

  @NonNull
  public final TextView sectAreaTitleTxt;

  @NonNull
  public final TextView sectAreaTxt;

  @NonNull
  public final TextView subjectNameTitleTV;

  @NonNull
  public final TextView subjectNameTxt;

  @NonNull
  public final TextView visitDateTitleTV;

  @NonNull
  public final TextView visitDateTxt;

  @NonNull
  public final TextView visitNumberTitleTV;

  @NonNull
  public final TextView visitNumberTxt;

  @NonNull
  public final TextView visitTimeTitleTV;

  @NonNull
  public final TextView visitTimeTxt;

  /**
   * Takes the children in the same order that bind finds them. Most are TextView, so swapping two
   * TextView arguments would still compile but bind the wrong views; the call in bind must match
   * this order exactly.
   */
  private WellebexActivityRegisterConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIV, @NonNull ConstraintLayout patInfoLayout,
      @NonNull TextView patNameTipTxt, @NonNull TextView patNameTxt, @NonNull TextView patPhoneTxt,
      @NonNull TextView regAddpatTip, @NonNull RoundCornerButton regConfirmBtn,
      @NonNull TextView regCostTitleTV, @NonNull TextView regCostTxt,
      @NonNull LinearLayout regDoctorLL, @NonNull FixedListView regDoctorLV,
      @NonNull LinearLayout regDoctorListLL, @NonNull TextView regDoctorTipTxt,
      @NonNull TextView regDoctorTitleTV, @NonNull TextView regDoctorTxt,
      @NonNull TextView regSectTitleTV, @NonNull TextView regSectTxt, @NonNull TextView regTitleTV,
      @NonNull TextView sectAreaTitleTxt, @NonNull TextView sectAreaTxt,
      @NonNull TextView subjectNameTitleTV, @NonNull TextView subjectNameTxt,
      @NonNull TextView visitDateTitleTV, @NonNull TextView visitDateTxt,
      @NonNull TextView visitNumberTitleTV, @NonNull TextView visitNumberTxt,
      @NonNull TextView visitTimeTitleTV, @NonNull TextView visitTimeTxt) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.patInfoLayout = patInfoLayout;
    this.patNameTipTxt = patNameTipTxt;
    this.patNameTxt = patNameTxt;
    this.patPhoneTxt = patPhoneTxt;
    this.regAddpatTip = regAddpatTip;
    this.regConfirmBtn = regConfirmBtn;
    this.regCostTitleTV = regCostTitleTV;
    this.regCostTxt = regCostTxt;
    this.regDoctorLL = regDoctorLL;
    this.regDoctorLV = regDoctorLV;
    this.regDoctorListLL = regDoctorListLL;
    this.regDoctorTipTxt = regDoctorTipTxt;
    this.regDoctorTitleTV = regDoctorTitleTV;
    this.regDoctorTxt = regDoctorTxt;
    this.regSectTitleTV = regSectTitleTV;
    this.regSectTxt = regSectTxt;
    this.regTitleTV = regTitleTV;
    this.sectAreaTitleTxt = sectAreaTitleTxt;
    this.sectAreaTxt = sectAreaTxt;
    this.subjectNameTitleTV = subjectNameTitleTV;
    this.subjectNameTxt = subjectNameTxt;
    this.visitDateTitleTV = visitDateTitleTV;
    this.visitDateTxt = visitDateTxt;
    this.visitNumberTitleTV = visitNumberTitleTV;
    this.visitNumberTxt = visitNumberTxt;
    this.visitTimeTitleTV = visitTimeTitleTV;
    this.visitTimeTxt = visitTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView has the same effect as letting the inflater
    // attach, while every path still goes through bind. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wellebex_activity_register_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a lookup fails, the exception leaves inflate after the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterConfirmBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      // When every view is present, all lookups run before construction, each searching below
      // rootView for its id.
      id = R.id.arrowIV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.patInfoLayout;
      ConstraintLayout patInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (patInfoLayout == null) {
        break missingId;
      }

      id = R.id.patNameTipTxt;
      TextView patNameTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (patNameTipTxt == null) {
        break missingId;
      }

      id = R.id.patNameTxt;
      TextView patNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (patNameTxt == null) {
        break missingId;
      }

      id = R.id.patPhoneTxt;
      TextView patPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (patPhoneTxt == null) {
        break missingId;
      }

      id = R.id.regAddpatTip;
      TextView regAddpatTip = ViewBindings.findChildViewById(rootView, id);
      if (regAddpatTip == null) {
        break missingId;
      }

      id = R.id.regConfirmBtn;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a class other than RoundCornerButton throws ClassCastException
      // instead of being reported as missing.
      RoundCornerButton regConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (regConfirmBtn == null) {
        break missingId;
      }

      id = R.id.regCostTitleTV;
      TextView regCostTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (regCostTitleTV == null) {
        break missingId;
      }

      id = R.id.regCostTxt;
      TextView regCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (regCostTxt == null) {
        break missingId;
      }

      id = R.id.regDoctorLL;
      LinearLayout regDoctorLL = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorLL == null) {
        break missingId;
      }

      id = R.id.regDoctorLV;
      // The same typed-lookup rule applies to FixedListView: a mismatched class fails at this
      // assignment, not at the null check.
      FixedListView regDoctorLV = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorLV == null) {
        break missingId;
      }

      id = R.id.regDoctorListLL;
      LinearLayout regDoctorListLL = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorListLL == null) {
        break missingId;
      }

      id = R.id.regDoctorTipTxt;
      TextView regDoctorTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorTipTxt == null) {
        break missingId;
      }

      id = R.id.regDoctorTitleTV;
      TextView regDoctorTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorTitleTV == null) {
        break missingId;
      }

      id = R.id.regDoctorTxt;
      TextView regDoctorTxt = ViewBindings.findChildViewById(rootView, id);
      if (regDoctorTxt == null) {
        break missingId;
      }

      id = R.id.regSectTitleTV;
      TextView regSectTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (regSectTitleTV == null) {
        break missingId;
      }

      id = R.id.regSectTxt;
      TextView regSectTxt = ViewBindings.findChildViewById(rootView, id);
      if (regSectTxt == null) {
        break missingId;
      }

      id = R.id.regTitleTV;
      // Worked case: if the layout lacks regTitleTV, the 17 lookups before it succeed, id is set
      // to R.id.regTitleTV, and the break skips the remaining 10 lookups and the constructor, so
      // the message names regTitleTV.
      TextView regTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (regTitleTV == null) {
        break missingId;
      }

      id = R.id.sectAreaTitleTxt;
      TextView sectAreaTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectAreaTitleTxt == null) {
        break missingId;
      }

      id = R.id.sectAreaTxt;
      TextView sectAreaTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectAreaTxt == null) {
        break missingId;
      }

      id = R.id.subjectNameTitleTV;
      TextView subjectNameTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTitleTV == null) {
        break missingId;
      }

      id = R.id.subjectNameTxt;
      TextView subjectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTxt == null) {
        break missingId;
      }

      id = R.id.visitDateTitleTV;
      TextView visitDateTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (visitDateTitleTV == null) {
        break missingId;
      }

      id = R.id.visitDateTxt;
      TextView visitDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitDateTxt == null) {
        break missingId;
      }

      id = R.id.visitNumberTitleTV;
      TextView visitNumberTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (visitNumberTitleTV == null) {
        break missingId;
      }

      id = R.id.visitNumberTxt;
      TextView visitNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitNumberTxt == null) {
        break missingId;
      }

      id = R.id.visitTimeTitleTV;
      TextView visitTimeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTitleTV == null) {
        break missingId;
      }

      id = R.id.visitTimeTxt;
      // This is the last lookup; only when it succeeds does control fall through to the return,
      // and any earlier break bypasses it entirely.
      TextView visitTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTxt == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. The root cast throws ClassCastException if the
      // top view is not a LinearLayout, even though every child was found.
      return new WellebexActivityRegisterConfirmBinding((LinearLayout) rootView, arrowIV,
          patInfoLayout, patNameTipTxt, patNameTxt, patPhoneTxt, regAddpatTip, regConfirmBtn,
          regCostTitleTV, regCostTxt, regDoctorLL, regDoctorLV, regDoctorListLL, regDoctorTipTxt,
          regDoctorTitleTV, regDoctorTxt, regSectTitleTV, regSectTxt, regTitleTV, sectAreaTitleTxt,
          sectAreaTxt, subjectNameTitleTV, subjectNameTxt, visitDateTitleTV, visitDateTxt,
          visitNumberTitleTV, visitNumberTxt, visitTimeTitleTV, visitTimeTxt);
    }
    // Reached only by a break, with id set to the first missing view. The resulting
    // NullPointerException message ends with that resource's package:id/name form, such as
    // id/visitTimeTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
