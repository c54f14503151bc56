/*
 * Wraps a row layout whose LinearLayout root holds three text views, giving callers typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find.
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

public final class WellebexItemPatientListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView patientItemId;

  @NonNull
  public final TextView patientItemName;

  @NonNull
  public final TextView patientItemStatus;

  private WellebexItemPatientListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView patientItemId, @NonNull TextView patientItemName,
      @NonNull TextView patientItemStatus) {
    this.rootView = rootView;
    this.patientItemId = patientItemId;
    this.patientItemName = patientItemName;
    this.patientItemStatus = patientItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from XML are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so a non-null parent only supplies layout parameters
    // and the view is added below by hand. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_item_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block straight to the error path below and skips
    // the constructor, so reaching the return means all three views were found.
    missingId: {
      id = R.id.patientItemId;
      TextView patientItemId = ViewBindings.findChildViewById(rootView, id);
      if (patientItemId == null) {
        break missingId;
      }

      id = R.id.patientItemName;
      TextView patientItemName = ViewBindings.findChildViewById(rootView, id);
      if (patientItemName == null) {
        break missingId;
      }

      id = R.id.patientItemStatus;
      TextView patientItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (patientItemStatus == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new WellebexItemPatientListBinding((LinearLayout) rootView, patientItemId,
          patientItemName, patientItemStatus);
    }
    // Example: if only patientItemName is absent, id still holds R.id.patientItemName when the
    // break happens, so that view's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
