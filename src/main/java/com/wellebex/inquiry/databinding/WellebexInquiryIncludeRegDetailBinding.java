/*
 * Gives typed access to the registration detail layout: a LinearLayout root and five TextViews.
 * inflate inflates the layout and passes the root to bind. bind takes container by casting the
 * root, then looks up the date, department, doctor, fee and fee label views in that order. It
 * returns a binding only when all five exist and otherwise throws a NullPointerException naming
 * the first missing one.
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

/**
 * Bindings for wellebex_inquiry_include_reg_detail: five TextViews plus container, which is the
 * root itself. Every field is non-null once bind returns.
 */
public final class WellebexInquiryIncludeRegDetailBinding implements ViewBinding {
  /**
   * The same object is also stored in container; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView regOnlineTvDetailDate;

  @NonNull
  public final TextView regOnlineTvDetailDept;

  @NonNull
  public final TextView regOnlineTvDetailDoc;

  @NonNull
  public final TextView regOnlineTvDetailFee;

  @NonNull
  public final TextView regOnlineTvDetailFeeLabel;

  /**
   * Private, so only bind can construct an instance, after every lookup has succeeded; the
   * arguments are stored without further checks.
   */
  private WellebexInquiryIncludeRegDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView regOnlineTvDetailDate,
      @NonNull TextView regOnlineTvDetailDept, @NonNull TextView regOnlineTvDetailDoc,
      @NonNull TextView regOnlineTvDetailFee, @NonNull TextView regOnlineTvDetailFeeLabel) {
    this.rootView = rootView;
    this.container = container;
    this.regOnlineTvDetailDate = regOnlineTvDetailDate;
    this.regOnlineTvDetailDept = regOnlineTvDetailDept;
    this.regOnlineTvDetailDoc = regOnlineTvDetailDoc;
    this.regOnlineTvDetailFee = regOnlineTvDetailFee;
    this.regOnlineTvDetailFeeLabel = regOnlineTvDetailFeeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludeRegDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludeRegDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; the parent only supplies layout
    // parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_reg_detail, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludeRegDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any missing-view check. container never causes a break.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each lookup so a break leaves it holding the id that failed.
      id = R.id.regOnlineTvDetailDate;
      TextView regOnlineTvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (regOnlineTvDetailDate == null) {
        break missingId;
      }

      id = R.id.regOnlineTvDetailDept;
      TextView regOnlineTvDetailDept = ViewBindings.findChildViewById(rootView, id);
      if (regOnlineTvDetailDept == null) {
        break missingId;
      }

      id = R.id.regOnlineTvDetailDoc;
      TextView regOnlineTvDetailDoc = ViewBindings.findChildViewById(rootView, id);
      if (regOnlineTvDetailDoc == null) {
        break missingId;
      }

      // The fee value is looked up before its label. If both are missing, the message names
      // regOnlineTvDetailFee, not the label.
      id = R.id.regOnlineTvDetailFee;
      TextView regOnlineTvDetailFee = ViewBindings.findChildViewById(rootView, id);
      if (regOnlineTvDetailFee == null) {
        break missingId;
      }

      // This is the last check; passing it means all five TextViews were found.
      id = R.id.regOnlineTvDetailFeeLabel;
      TextView regOnlineTvDetailFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (regOnlineTvDetailFeeLabel == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so the two fields hold the same
      // object.
      return new WellebexInquiryIncludeRegDetailBinding((LinearLayout) rootView, container,
          regOnlineTvDetailDate, regOnlineTvDetailDept, regOnlineTvDetailDoc, regOnlineTvDetailFee,
          regOnlineTvDetailFeeLabel);
    }
    // Only one of the five TextView ids can reach this point; the name comes back as
    // package:type/entry, for example ending in id/regOnlineTvDetailDate.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so no partly filled binding is ever returned to inflate or its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
