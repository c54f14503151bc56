/*
 * Wraps a layout whose root is a single TextView, so bind does no child lookups and the binding
 * just holds that root for getRoot.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.patient.R;

public final class WellebexItemPatientTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WellebexItemPatientTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPatientTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.wellebex_item_patient_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientTypeBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException carrying a fixed message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a TextView.
    return new WellebexItemPatientTypeBinding((TextView) rootView);
  }
}
