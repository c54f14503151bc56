/*
 * Wraps a row layout whose RelativeLayout root holds two text views and an image view, and exposes
 * that root again as rootLayout. inflate turns the layout resource into views and hands the root
 * to bind. bind finds the three children by id, in the same order as the fields, and either builds
 * the binding or throws with the resource name of the first missing id.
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

public final class WellebexItemPatientQrcodeAuthpatlistBinding implements ViewBinding {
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

  private WellebexItemPatientQrcodeAuthpatlistBinding(@NonNull RelativeLayout rootView,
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
  public static WellebexItemPatientQrcodeAuthpatlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container at this point and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientQrcodeAuthpatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so a supplied parent only shapes layout
    // parameters and the explicit addView below does the attaching. A true attachToParent needs a
    // non-null parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_item_patient_qrcode_authpatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientQrcodeAuthpatlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Each failed lookup jumps past the end of this labeled block to the error path; the
    // constructor is reached only after all three lookups succeed.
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

      // The root doubles as rootLayout without a lookup, so both getRoot and rootLayout refer to
      // one object and cannot be null.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new WellebexItemPatientQrcodeAuthpatlistBinding((RelativeLayout) rootView, patAuthedTV,
          patChooseImg, patNameTV, rootLayout);
    }
    // Example: when patNameTV is the one absent, the two earlier lookups succeeded, id holds
    // R.id.patNameTV, and that full resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
