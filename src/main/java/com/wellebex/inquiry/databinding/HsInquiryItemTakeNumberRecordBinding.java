/*
 * Binds a ConstraintLayout row holding five TextViews and a plain divider View, all required. bind
 * searches the root for each id in turn and builds the binding only when all six are found. The
 * first absent one ends the search and produces an exception that names it. The inflate overloads
 * inflate the row layout and pass the result to bind, so every path checks the same six ids.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryItemTakeNumberRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deptText;

  /**
   * Declared as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView patientNameText;

  @NonNull
  public final TextView statusText;

  private HsInquiryItemTakeNumberRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull TextView deptText, @NonNull View divideView,
      @NonNull TextView feeText, @NonNull TextView patientNameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.deptText = deptText;
    this.divideView = divideView;
    this.feeText = feeText;
    this.patientNameText = patientNameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryItemTakeNumberRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryItemTakeNumberRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the row's own root; a given parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_inquiry_item_take_number_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryItemTakeNumberRecordBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from the layout ids they are bound from: dateText reads R.id.dateTV,
    // deptText R.id.deptTV, feeText R.id.feeTV, patientNameText R.id.patNameTV and statusText
    // R.id.statusTV. Renaming an id in the layout means changing it here too.
    missingId: {
      id = R.id.dateTV;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deptTV;
      TextView deptText = ViewBindings.findChildViewById(rootView, id);
      if (deptText == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.feeTV;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patientNameText = ViewBindings.findChildViewById(rootView, id);
      if (patientNameText == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new HsInquiryItemTakeNumberRecordBinding((ConstraintLayout) rootView, dateText,
          deptText, divideView, feeText, patientNameText, statusText);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
