/*
 * Binds hs_include_pat_info_prescription, a FrameLayout root with one TextView looked up as
 * prescriptionTV. inflate creates the tree, and bind looks up that single child. bind returns a
 * binding, or throws a NullPointerException carrying the id's resource name.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsIncludePatInfoPrescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView prescriptionTV;

  private HsIncludePatInfoPrescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView prescriptionTV) {
    this.rootView = rootView;
    this.prescriptionTV = prescriptionTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_include_pat_info_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoPrescriptionBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, control breaks out with id still set to R.id.prescriptionTV for
    // the error message below.
    missingId: {
      id = R.id.prescriptionTV;
      TextView prescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionTV == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new HsIncludePatInfoPrescriptionBinding((FrameLayout) rootView, prescriptionTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
