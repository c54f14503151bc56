/*
 * Holds typed references to the hs_activity_healthrecord_patient_select layout: a LinearLayout
 * root and one FrameLayout child, patientContainer. inflate builds the layout, attaches it to the
 * parent only when asked, and passes it to bind, which finds the container by id or throws a
 * NullPointerException naming that id.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;

public final class HsActivityHealthrecordPatientSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout patientContainer;

  private HsActivityHealthrecordPatientSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout patientContainer) {
    this.rootView = rootView;
    this.patientContainer = patientContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHealthrecordPatientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHealthrecordPatientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind requires;
    // attaching happens on the next line, only on request.
    View root = inflater.inflate(R.layout.hs_activity_healthrecord_patient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHealthrecordPatientSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wellebexHealthRecordPatContainer;
      FrameLayout patientContainer = ViewBindings.findChildViewById(rootView, id);
      if (patientContainer == null) {
        break missingId;
      }

      // There is only one lookup, so a failure here always reports the container's id; the root
      // cast needs a LinearLayout top element.
      return new HsActivityHealthrecordPatientSelectBinding((LinearLayout) rootView,
          patientContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
