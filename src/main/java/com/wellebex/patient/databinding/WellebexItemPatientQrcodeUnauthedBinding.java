/*
 * Wraps a row layout whose RelativeLayout root holds three text views, and exposes the root again
 * as rootLayout. inflate creates the views and passes the root to bind. bind looks up the three
 * text views by id in a fixed order and either builds the binding or throws with the resource name
 * of the first id that was not found.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class WellebexItemPatientQrcodeUnauthedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView patAuthedTV;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView patOperateTV;

  @NonNull
  public final RelativeLayout rootLayout;

  private WellebexItemPatientQrcodeUnauthedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView patAuthedTV, @NonNull TextView patNameTV, @NonNull TextView patOperateTV,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.patAuthedTV = patAuthedTV;
    this.patNameTV = patNameTV;
    this.patOperateTV = patOperateTV;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPatientQrcodeUnauthedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientQrcodeUnauthedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a supplied parent only shapes layout parameters and
    // the later addView attaches on request. If attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_item_patient_qrcode_unauthed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientQrcodeUnauthedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // A null result from any lookup breaks out of this labeled block to the error path, so the
    // constructor is reached only when all three text views were found.
    missingId: {
      id = R.id.patAuthedTV;
      TextView patAuthedTV = ViewBindings.findChildViewById(rootView, id);
      if (patAuthedTV == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.patOperateTV;
      TextView patOperateTV = ViewBindings.findChildViewById(rootView, id);
      if (patOperateTV == null) {
        break missingId;
      }

      // The root itself serves as rootLayout with no lookup, so it cannot be missing and is the
      // same object getRoot returns.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The cast needs the inflated root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new WellebexItemPatientQrcodeUnauthedBinding((RelativeLayout) rootView, patAuthedTV,
          patNameTV, patOperateTV, rootLayout);
    }
    // Example: if patOperateTV alone is missing, id holds R.id.patOperateTV after the first two
    // lookups succeed, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
