/*
 * Binds the wellebex_item_patient_cardtype layout, whose entire tree is a single TextView. Unlike
 * the other bindings, bind searches for no children. It only rejects a null root and casts it to
 * TextView, so getRoot returns that same TextView.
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

import java.util.Objects;

public final class WellebexItemPatientCardtypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WellebexItemPatientCardtypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPatientCardtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the TextView stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientCardtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated TextView as the value passed to bind; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_item_patient_cardtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientCardtypeBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root view is not a TextView.
    return new WellebexItemPatientCardtypeBinding((TextView) rootView);
  }
}
