/*
 * Binds a layout with a LinearLayout root to typed references for two SelectSpinner descendants
 * and to the root itself. bind casts the root, looks each spinner up by id and passes all four
 * views to the private constructor. Both inflate overloads end in bind. Instances cannot change
 * once built.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.inquiry.view.SelectSpinner;

public final class HsInquiryFragmentDoctorListSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so spinnerLayout and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final SelectSpinner mediLevelSpinner;

  @NonNull
  public final SelectSpinner sectSpinner;

  private HsInquiryFragmentDoctorListSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout spinnerLayout, @NonNull SelectSpinner mediLevelSpinner,
      @NonNull SelectSpinner sectSpinner) {
    this.rootView = rootView;
    this.spinnerLayout = spinnerLayout;
    this.mediLevelSpinner = mediLevelSpinner;
    this.sectSpinner = sectSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryFragmentDoctorListSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryFragmentDoctorListSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind casts. A
    // given parent still supplies layout parameters, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_inquiry_fragment_doctor_list_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryFragmentDoctorListSpinnerBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with id holding the id that was not found.
    int id;
    missingId: {
      // Needs no lookup, so it can never be the reported missing id. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout spinnerLayout = (LinearLayout) rootView;

      id = R.id.mediLevelSpinner;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // SelectSpinner throws ClassCastException rather than reaching the missing-id path.
      SelectSpinner mediLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mediLevelSpinner == null) {
        break missingId;
      }

      id = R.id.sectSpinner;
      SelectSpinner sectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sectSpinner == null) {
        break missingId;
      }

      return new HsInquiryFragmentDoctorListSpinnerBinding((LinearLayout) rootView, spinnerLayout,
          mediLevelSpinner, sectSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
