/*
 * Binds the LinearLayout from hs_include_pat_info_medical_info and exposes fields for the
 * prescription and report layouts, their title and count TextViews, and a nested title binding.
 * Both inflate overloads end in bind. bind resolves six plain views, then finds the view with id
 * titleIC and turns it into an HsIncludePatInfoTitleBinding through that class's own bind. The
 * result is built only after every lookup succeeds; the first missing id stops bind with a
 * NullPointerException naming it.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsIncludePatInfoMedicalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prescriptionCountTV;

  @NonNull
  public final RelativeLayout prescriptionLayout;

  @NonNull
  public final TextView prescriptionTitleTV;

  @NonNull
  public final TextView reportCountTV;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final TextView reportTitleTV;

  /**
   * Held as a binding rather than a View. Its root and its titleTV are the same TextView, the one
   * found under id titleIC.
   */
  @NonNull
  public final HsIncludePatInfoTitleBinding titleInclude;

  private HsIncludePatInfoMedicalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prescriptionCountTV, @NonNull RelativeLayout prescriptionLayout,
      @NonNull TextView prescriptionTitleTV, @NonNull TextView reportCountTV,
      @NonNull RelativeLayout reportLayout, @NonNull TextView reportTitleTV,
      @NonNull HsIncludePatInfoTitleBinding titleInclude) {
    this.rootView = rootView;
    this.prescriptionCountTV = prescriptionCountTV;
    this.prescriptionLayout = prescriptionLayout;
    this.prescriptionTitleTV = prescriptionTitleTV;
    this.reportCountTV = reportCountTV;
    this.reportLayout = reportLayout;
    this.reportTitleTV = reportTitleTV;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoMedicalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoMedicalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing true for attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.hs_include_pat_info_medical_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoMedicalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.prescriptionCountTV;
      // Lookups run in this fixed order, so when several ids are missing only the earliest is
      // reported; for example, reportCountTV is named before titleIC.
      TextView prescriptionCountTV = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionCountTV == null) {
        break missingId;
      }

      id = R.id.prescriptionLayout;
      RelativeLayout prescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionLayout == null) {
        break missingId;
      }

      id = R.id.prescriptionTitleTV;
      TextView prescriptionTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionTitleTV == null) {
        break missingId;
      }

      id = R.id.reportCountTV;
      TextView reportCountTV = ViewBindings.findChildViewById(rootView, id);
      if (reportCountTV == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.reportTitleTV;
      TextView reportTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleTV == null) {
        break missingId;
      }

      // The field is named titleInclude, but the id searched is titleIC. If the layout uses a
      // different id, this lookup fails and the error names titleIC.
      id = R.id.titleIC;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The nested bind casts the found view straight to TextView. A titleIC view of another class
      // therefore throws ClassCastException here instead of the missing-view error.
      HsIncludePatInfoTitleBinding binding_titleInclude = HsIncludePatInfoTitleBinding.bind(titleInclude);

      return new HsIncludePatInfoMedicalInfoBinding((LinearLayout) rootView, prescriptionCountTV,
          prescriptionLayout, prescriptionTitleTV, reportCountTV, reportLayout, reportTitleTV,
          binding_titleInclude);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
