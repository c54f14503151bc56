/*
 * Builds a typed holder around one inflated layout whose only required child is a ListView.
 * inflate creates the tree and passes its root to bind, which looks the list up by ID and then
 * casts the root.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

/**
 * Binding for wellebex_activity_patient_relative. Its root must be a LinearLayout, or bind throws
 * ClassCastException.
 */
public final class WellebexActivityPatientRelativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView patientRelativeLv;

  private WellebexActivityPatientRelativeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView patientRelativeLv) {
    this.rootView = rootView;
    this.patientRelativeLv = patientRelativeLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityPatientRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; if attaching is requested
    // it happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup there are two failure outcomes. A missing list raises
   * NullPointerException naming its ID, and a found list under a root that is not a LinearLayout
   * raises ClassCastException.
   */
  @NonNull
  public static WellebexActivityPatientRelativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.patientRelativeLv;
      ListView patientRelativeLv = ViewBindings.findChildViewById(rootView, id);
      if (patientRelativeLv == null) {
        break missingId;
      }

      return new WellebexActivityPatientRelativeBinding((LinearLayout) rootView,
          patientRelativeLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
