/*
 * Holds typed references to the add-patient screen's card, name and phone inputs, relation label,
 * submit button with its container, and notice view. Both inflate overloads create the layout and
 * hand its root to bind. bind looks up the seven children in turn and builds the binding only once
 * all are found; the first absent one aborts with an exception naming its id. The root must be a
 * ScrimInsetsFrameLayout.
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

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.patient.R;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;

public final class WellebexActivityPatientAddBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final EditText cardEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final RoundCornerButton submitButton;

  @NonNull
  public final LinearLayout submitContainer;

  @NonNull
  public final CustomNoticeView noticeView;

  /**
   * cardEdit, nameEdit and phoneEdit share the EditText type, so swapping their positions would
   * still compile; bind passes them in this order.
   */
  private WellebexActivityPatientAddBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull EditText cardEdit, @NonNull EditText nameEdit, @NonNull EditText phoneEdit,
      @NonNull TextView relationText, @NonNull RoundCornerButton submitButton,
      @NonNull LinearLayout submitContainer, @NonNull CustomNoticeView noticeView) {
    this.rootView = rootView;
    this.cardEdit = cardEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.relationText = relationText;
    this.submitButton = submitButton;
    this.submitContainer = submitContainer;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityPatientAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while still returning
    // the inflated root itself, which bind needs. Attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientAddBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id of the view that was just not found, and the code after the
    // block turns it into a resource name for the exception message.
    missingId: {
      // Lookups run in alphabetical id-name order, not field order. If several views are missing,
      // the one reported is the earliest name, so wellebexNoticeView comes before
      // patientAddBtnSubmit.
      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.patientAddBtnSubmit;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.patientAddContainerSubmit;
      LinearLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = R.id.patientAddEtCard;
      EditText cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.patientAddEtName;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.patientAddEtPhone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.patientAddTvRelation;
      TextView relationText = ViewBindings.findChildViewById(rootView, id);
      if (relationText == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed; the cast throws ClassCastException
      // if the root has another type.
      return new WellebexActivityPatientAddBinding((ScrimInsetsFrameLayout) rootView, cardEdit,
          nameEdit, phoneEdit, relationText, submitButton, submitContainer, noticeView);
    }
    // getResourceName gives the full package:id/name form. For example, the message ends in
    // id/patientAddEtPhone when only the phone field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
