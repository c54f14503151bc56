/*
 * Binds the patient-confirmation screen under a ScrimInsetsFrameLayout root: card, name and phone
 * inputs, insurance, relation and sex texts, a submit button in its container, and a notice view.
 * inflate creates the layout and passes its root to bind. bind resolves the nine children in a
 * fixed order and throws on the first absent one; otherwise it builds the instance, so no public
 * field is ever null.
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

public final class WellebexActivityPatientConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final EditText cardEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final RoundCornerButton submitButton;

  @NonNull
  public final LinearLayout submitContainer;

  @NonNull
  public final TextView insuranceText;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final CustomNoticeView noticeView;

  /**
   * Three EditText parameters and three TextView parameters sit side by side, so reordering them
   * would compile but bind views to the wrong fields; bind passes them in this exact order.
   */
  private WellebexActivityPatientConfirmBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull EditText cardEdit, @NonNull EditText nameEdit, @NonNull EditText phoneEdit,
      @NonNull RoundCornerButton submitButton, @NonNull LinearLayout submitContainer,
      @NonNull TextView insuranceText, @NonNull TextView relationText, @NonNull TextView sexText,
      @NonNull CustomNoticeView noticeView) {
    this.rootView = rootView;
    this.cardEdit = cardEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.submitButton = submitButton;
    this.submitContainer = submitContainer;
    this.insuranceText = insuranceText;
    this.relationText = relationText;
    this.sexText = sexText;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityPatientConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root. With
    // attachToParent true, the root is added to parent afterward, which then must be non-null.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first failure; id always holds the id just
    // searched, which the code after the block reports.
    missingId: {
      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // The container is looked up under the patientAddContainerSubmit id, the same id name that
      // the add-patient binding uses.
      id = R.id.patientAddContainerSubmit;
      LinearLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = R.id.patientConfirmBtnSubmit;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.patientConfirmEtCard;
      EditText cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.patientConfirmEtName;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.patientConfirmEtPhone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.patientConfirmTvInsurance;
      TextView insuranceText = ViewBindings.findChildViewById(rootView, id);
      if (insuranceText == null) {
        break missingId;
      }

      id = R.id.patientConfirmTvRelation;
      TextView relationText = ViewBindings.findChildViewById(rootView, id);
      if (relationText == null) {
        break missingId;
      }

      id = R.id.patientConfirmTvSex;
      TextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order rather than the lookup order, and the cast needs
      // a ScrimInsetsFrameLayout root.
      return new WellebexActivityPatientConfirmBinding((ScrimInsetsFrameLayout) rootView, cardEdit,
          nameEdit, phoneEdit, submitButton, submitContainer, insuranceText, relationText, sexText,
          noticeView);
    }
    // For example, if only patientConfirmTvSex is absent, the first eight checks pass and the
    // message ends in id/patientConfirmTvSex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
