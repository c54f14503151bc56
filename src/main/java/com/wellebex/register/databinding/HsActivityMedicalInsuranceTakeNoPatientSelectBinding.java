/*
 * Gives typed access to a layout with a LinearLayout root that holds one required FrameLayout, so
 * callers reach the child through a field instead of a lookup. Both inflate overloads build the
 * view tree and pass it to bind. bind finds the child by id and throws if it is absent. It also
 * accepts a tree inflated elsewhere.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class HsActivityMedicalInsuranceTakeNoPatientSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout wellebexPatContainer;

  private HsActivityMedicalInsuranceTakeNoPatientSelectBinding(
      @NonNull LinearLayout rootView, @NonNull FrameLayout wellebexPatContainer) {
    this.rootView = rootView;
    this.wellebexPatContainer = wellebexPatContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityMedicalInsuranceTakeNoPatientSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityMedicalInsuranceTakeNoPatientSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach set to false, so the root still gets layout params from it.
    // Attaching is left to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hs_activity_medical_insurance_take_no_patient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityMedicalInsuranceTakeNoPatientSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.wellebexPatContainer;
      FrameLayout wellebexPatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wellebexPatContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookup
      // has passed.
      return new HsActivityMedicalInsuranceTakeNoPatientSelectBinding((LinearLayout) rootView,
          wellebexPatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
