/*
 * Wraps a row layout whose RelativeLayout root holds an image view and a text view, and exposes
 * the root again as rootLayout. Both inflate overloads end in bind, which checks the two children
 * by id in a fixed order and either builds the binding or throws naming the first id it could not
 * find.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class WellebexItemPatientQrcodeChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView patChooseImg;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final RelativeLayout rootLayout;

  private WellebexItemPatientQrcodeChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView patChooseImg, @NonNull TextView patNameTV,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.patChooseImg = patChooseImg;
    this.patNameTV = patNameTV;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPatientQrcodeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientQrcodeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent passed here only supplies layout parameters;
    // addView below attaches when asked. A true attachToParent with a null parent fails in addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_item_patient_qrcode_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientQrcodeChooseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Either lookup failing breaks out of this labeled block to the exception below, so the
    // constructor runs only when both children exist.
    missingId: {
      id = R.id.patChooseImg;
      ImageView patChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (patChooseImg == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      // The root is reused as rootLayout, so no lookup or null check is needed and getRoot and
      // rootLayout return the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // A root of a type other than RelativeLayout throws ClassCastException here.
      return new WellebexItemPatientQrcodeChooseBinding((RelativeLayout) rootView, patChooseImg,
          patNameTV, rootLayout);
    }
    // Example: if patChooseImg is missing, the break happens on the first lookup, id holds
    // R.id.patChooseImg, and patNameTV is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
