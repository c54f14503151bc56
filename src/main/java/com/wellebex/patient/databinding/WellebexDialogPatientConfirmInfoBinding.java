/*
 * Holds typed references to the views of the wellebex_dialog_patient_confirm_info layout: a
 * LinearLayout root and four TextViews. Both inflate overloads end in bind, and callers that
 * already have an inflated root can call bind directly. bind looks up each child by id and only
 * builds the immutable holder when all four are found. So every instance has non-null fields and a
 * root that is a LinearLayout.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class WellebexDialogPatientConfirmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView itemOne;

  @NonNull
  public final TextView itemTwo;

  private WellebexDialogPatientConfirmInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView itemOne,
      @NonNull TextView itemTwo) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no LayoutParams from a
   * container and stays detached until the caller adds it.
   */
  @NonNull
  public static WellebexDialogPatientConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogPatientConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent then only supplies
    // LayoutParams, and the inflated view itself, not the parent, is what bind receives. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_dialog_patient_confirm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogPatientConfirmInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // id is assigned before each lookup, so after an early break it still holds the id of the
      // first child that was not found.
      id = R.id.patientInfoDialogBtnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.patientInfoDialogBtnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.patientInfoDialogItemOne;
      TextView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.patientInfoDialogItemTwo;
      TextView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new WellebexDialogPatientConfirmInfoBinding((LinearLayout) rootView, btnCancel, btnOk,
          itemOne, itemTwo);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/patientInfoDialogBtnOk, so the message names the child to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
