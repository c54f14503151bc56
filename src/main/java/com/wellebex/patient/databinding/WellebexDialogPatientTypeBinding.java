/*
 * Exposes the views of the wellebex_dialog_patient_type layout: a LinearLayout root, two TextViews
 * and a ListView. inflate creates the layout and passes it to bind, which resolves the three
 * children by id. bind returns a holder whose fields are all non-null, or throws a
 * NullPointerException naming the first missing id.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class WellebexDialogPatientTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Filled from the view whose id is patientTypeLv; the field name and the id differ, so search by
   * id when editing the layout.
   */
  @NonNull
  public final ListView patientTypeList;

  private WellebexDialogPatientTypeBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ListView patientTypeList) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.patientTypeList = patientTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WellebexDialogPatientTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogPatientTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is attached manually after inflating with attachToRoot false, so bind
    // always receives this layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_dialog_patient_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogPatientTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The button ids are the same names used by the confirm-info dialog. Lookups stay inside
      // this rootView, so the two layouts do not interfere.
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

      id = R.id.patientTypeLv;
      ListView patientTypeList = ViewBindings.findChildViewById(rootView, id);
      if (patientTypeList == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; another type throws ClassCastException.
      return new WellebexDialogPatientTypeBinding((LinearLayout) rootView, btnCancel, btnOk,
          patientTypeList);
    }
    // After a break, id is the first child id that was not found; its resource name is put into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
