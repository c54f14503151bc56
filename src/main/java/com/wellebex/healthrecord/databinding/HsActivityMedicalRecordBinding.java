/*
 * Holds typed references to the hs_activity_medical_record layout: three included sections, each
 * wrapped in its own binding object, plus a submit button, a submit view, an unchanged-tip layout
 * and its text. bind finds each child by id in a fixed order; for an include it finds the included
 * root and hands it to that section's binding's bind. The first id not found ends the search with
 * a NullPointerException naming it.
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

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.healthrecord.R;

public final class HsActivityMedicalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HsIncludeMedicalRecordEditBinding editInclude;

  @NonNull
  public final HsIncludeMedicalRecordInfoBinding infoInclude;

  @NonNull
  public final HsIncludeMedicalRecordPatBinding patInclude;

  @NonNull
  public final RoundCornerButton submitButton;

  @NonNull
  public final LinearLayout submitView;

  @NonNull
  public final LinearLayout unchangeTip;

  @NonNull
  public final TextView unchangeText;

  private HsActivityMedicalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull HsIncludeMedicalRecordEditBinding editInclude,
      @NonNull HsIncludeMedicalRecordInfoBinding infoInclude,
      @NonNull HsIncludeMedicalRecordPatBinding patInclude,
      @NonNull RoundCornerButton submitButton, @NonNull LinearLayout submitView,
      @NonNull LinearLayout unchangeTip, @NonNull TextView unchangeText) {
    this.rootView = rootView;
    this.editInclude = editInclude;
    this.infoInclude = infoInclude;
    this.patInclude = patInclude;
    this.submitButton = submitButton;
    this.submitView = submitView;
    this.unchangeTip = unchangeTip;
    this.unchangeText = unchangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root returned is the layout's own top view; attaching
    // happens next, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_activity_medical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityMedicalRecordBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this labeled block; falling through to the return means all
    // seven children were found.
    missingId: {
      id = R.id.editInclude;
      View editInclude = ViewBindings.findChildViewById(rootView, id);
      if (editInclude == null) {
        break missingId;
      }
      // The include's id resolves to the included layout's root, so the nested binding is built
      // from that root; the nested bind call runs here, before the remaining ids are checked.
      HsIncludeMedicalRecordEditBinding binding_editInclude = HsIncludeMedicalRecordEditBinding.bind(editInclude);

      id = R.id.infoInclude;
      View infoInclude = ViewBindings.findChildViewById(rootView, id);
      if (infoInclude == null) {
        break missingId;
      }
      HsIncludeMedicalRecordInfoBinding binding_infoInclude = HsIncludeMedicalRecordInfoBinding.bind(infoInclude);

      id = R.id.patInclude;
      View patInclude = ViewBindings.findChildViewById(rootView, id);
      if (patInclude == null) {
        break missingId;
      }
      // The three nested bindings are built in the order edit, info, pat, before the plain views
      // are looked up.
      HsIncludeMedicalRecordPatBinding binding_patInclude = HsIncludeMedicalRecordPatBinding.bind(patInclude);

      id = R.id.submitBtn;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitView;
      LinearLayout submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.unchangeTip;
      LinearLayout unchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (unchangeTip == null) {
        break missingId;
      }

      id = R.id.unchangeTxt;
      TextView unchangeText = ViewBindings.findChildViewById(rootView, id);
      if (unchangeText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; the binding keeps the nested binding
      // objects, not the include views.
      return new HsActivityMedicalRecordBinding((LinearLayout) rootView, binding_editInclude,
          binding_infoInclude, binding_patInclude, submitButton, submitView, unchangeTip,
          unchangeText);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
