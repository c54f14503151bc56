/*
 * Wraps the hs_include_divide_patient_horizontal layout, which has no child views to look up. The
 * binding therefore holds only its root, typed as a plain View rather than a layout class. bind
 * accepts any non-null view without checking its type or ID.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.patient.R;

public final class HsIncludeDividePatientHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HsIncludeDividePatientHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeDividePatientHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeDividePatientHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_include_divide_patient_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeDividePatientHorizontalBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. This explicit check turns a null argument into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HsIncludeDividePatientHorizontalBinding(rootView);
  }
}
