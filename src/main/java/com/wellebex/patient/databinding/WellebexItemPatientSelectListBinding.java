/*
 * Wraps a list row whose LinearLayout root holds five text views (one a CustomTextView) and a
 * nested LinearLayout, giving callers typed fields for each. Both inflate overloads end in bind.
 * bind looks up all six children by id in a fixed order that differs from the constructor's
 * parameter order only in naming, and either builds the binding or throws naming the first id it
 * could not find.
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
import com.wellebex.ui.textview.CustomTextView;

public final class WellebexItemPatientSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView patientItemDetailBtn;

  @NonNull
  public final TextView patientItemId;

  @NonNull
  public final CustomTextView patientItemIdCard;

  @NonNull
  public final TextView patientItemName;

  @NonNull
  public final TextView patientItemStatus;

  @NonNull
  public final LinearLayout selectView;

  private WellebexItemPatientSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView patientItemDetailBtn, @NonNull TextView patientItemId,
      @NonNull CustomTextView patientItemIdCard, @NonNull TextView patientItemName,
      @NonNull TextView patientItemStatus, @NonNull LinearLayout selectView) {
    this.rootView = rootView;
    this.patientItemDetailBtn = patientItemDetailBtn;
    this.patientItemId = patientItemId;
    this.patientItemIdCard = patientItemIdCard;
    this.patientItemName = patientItemName;
    this.patientItemStatus = patientItemStatus;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPatientSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout parameters generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPatientSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False always goes to the inflater, so a non-null parent only supplies layout parameters and
    // the addView below does any attaching. A true attachToParent with a null parent throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.wellebex_item_patient_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPatientSelectListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Any of the six lookups returning null breaks out of this labeled block to the exception
    // below; the return inside is reached only when every view was found.
    missingId: {
      id = R.id.patientItemDetailBtn;
      TextView patientItemDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (patientItemDetailBtn == null) {
        break missingId;
      }

      id = R.id.patientItemId;
      TextView patientItemId = ViewBindings.findChildViewById(rootView, id);
      if (patientItemId == null) {
        break missingId;
      }

      id = R.id.patientItemIdCard;
      // The result is typed as CustomTextView, so the view with this id must be that class or a
      // subclass for the assignment to work.
      CustomTextView patientItemIdCard = ViewBindings.findChildViewById(rootView, id);
      if (patientItemIdCard == null) {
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

      id = R.id.selectView;
      // selectView is a child LinearLayout, separate from the root, so unlike the root it must be
      // found by id and can be missing.
      LinearLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new WellebexItemPatientSelectListBinding((LinearLayout) rootView, patientItemDetailBtn,
          patientItemId, patientItemIdCard, patientItemName, patientItemStatus, selectView);
    }
    // Example: if the first four lookups succeed but patientItemStatus is absent, id holds
    // R.id.patientItemStatus, selectView is never looked up, and the message names
    // patientItemStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
