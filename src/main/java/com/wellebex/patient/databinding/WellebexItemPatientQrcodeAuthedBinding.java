/*
 * Wraps a row layout whose RelativeLayout root holds two text views and an image view, and exposes
 * that root a second time as rootLayout. Both inflate overloads end in bind. bind looks up the
 * three children by id in a fixed order and either builds the binding or throws with the resource
 * name of the first id that was not found.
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

public final class WellebexItemPatientQrcodeAuthedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView patAuthedTV;

  @NonNull
  public final ImageView patChooseImg;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final RelativeLayout rootLayout;

  private WellebexItemPatientQrcodeAuthedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView patAuthedTV, @NonNull ImageView patChooseImg, @NonNull TextView patNameTV,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.patAuthedTV = patAuthedTV;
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
  public static WellebexItemPatientQrcodeAuthedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no layout parameters are generated for the root until it is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientQrcodeAuthedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies layout parameters;
    // attaching happens below through addView. Passing attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_item_patient_qrcode_authed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientQrcodeAuthedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this labeled block, so the code after it runs
    // only on failure and the return inside runs only when every child was found.
    missingId: {
      id = R.id.patAuthedTV;
      TextView patAuthedTV = ViewBindings.findChildViewById(rootView, id);
      if (patAuthedTV == null) {
        break missingId;
      }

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

      // rootLayout is the root itself rather than a child lookup, so it needs no null check, and
      // getRoot and rootLayout hand back the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new WellebexItemPatientQrcodeAuthedBinding((RelativeLayout) rootView, patAuthedTV,
          patChooseImg, patNameTV, rootLayout);
    }
    // Example: if patAuthedTV and patNameTV exist but patChooseImg does not, id holds
    // R.id.patChooseImg and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
