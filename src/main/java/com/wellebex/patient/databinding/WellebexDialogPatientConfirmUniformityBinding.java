/*
 * Gives typed access to the wellebex_dialog_patient_confirm_info-style uniformity layout,
 * wellebex_dialog_patient_confirm_uniformity: a LinearLayout root, two EditText inputs, two
 * TextView labels and a TextView title. inflate builds the view tree and passes it to bind; bind
 * can also be called on a root inflated elsewhere. bind searches for the five children in a fixed
 * order and constructs the holder only when all are present. Otherwise it reports the first absent
 * id through a NullPointerException.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class WellebexDialogPatientConfirmUniformityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText firstContent;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final EditText secondContent;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView title;

  private WellebexDialogPatientConfirmUniformityBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText firstContent, @NonNull TextView firstLabel, @NonNull EditText secondContent,
      @NonNull TextView secondLabel, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.firstContent = firstContent;
    this.firstLabel = firstLabel;
    this.secondContent = secondContent;
    this.secondLabel = secondLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WellebexDialogPatientConfirmUniformityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no LayoutParams are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogPatientConfirmUniformityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root as
    // the inflated LinearLayout rather than the parent. A true attachToParent with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_dialog_patient_confirm_uniformity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogPatientConfirmUniformityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in the order firstContent, firstLabel, secondContent, secondLabel, title. If
      // several are absent, only the first in that order is reported: with both firstLabel and
      // title missing, the message names firstLabel.
      id = R.id.patientUniformityDialogFirstContent;
      // The EditText type here must match the view declared with this id; a view of an unrelated
      // type under the same id would fail with ClassCastException, not with the missing-view
      // message.
      EditText firstContent = ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = R.id.patientUniformityDialogFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.patientUniformityDialogSecondContent;
      EditText secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = R.id.patientUniformityDialogSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.patientUniformityDialogTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast assumes the layout's
      // top element is a LinearLayout.
      return new WellebexDialogPatientConfirmUniformityBinding((LinearLayout) rootView, firstContent,
          firstLabel, secondContent, secondLabel, title);
    }
    // id now holds the id that failed, and getResourceName converts it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
