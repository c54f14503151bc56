/*
 * Exposes a check box, a RoundCornerButton and a CustomWebView from one inflated layout as final
 * typed fields. The inflate overloads produce the view tree and pass its root to bind. bind
 * resolves the three children in order, throws at the first absent one, and only then casts the
 * root to LinearLayout and builds the instance, after which no field changes.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.patient.R;

/**
 * Binding for wellebex_activity_patient_transact_explain. The check box, the confirm button and the
 * web view are all required, and the root must be a LinearLayout.
 */
public final class WellebexActivityPatientTransactExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox patientTransactNoticeCheckBox;

  @NonNull
  public final RoundCornerButton patientTransactNoticeConfirmBtn;

  @NonNull
  public final CustomWebView patientTransactNoticeWebView;

  private WellebexActivityPatientTransactExplainBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox patientTransactNoticeCheckBox,
      @NonNull RoundCornerButton patientTransactNoticeConfirmBtn,
      @NonNull CustomWebView patientTransactNoticeWebView) {
    this.rootView = rootView;
    this.patientTransactNoticeCheckBox = patientTransactNoticeCheckBox;
    this.patientTransactNoticeConfirmBtn = patientTransactNoticeConfirmBtn;
    this.patientTransactNoticeWebView = patientTransactNoticeWebView;
  }

  /**
   * Returns the same root that bind received; each of the three fields was found among its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent, so no layout params come
   * from one, and nothing is attached.
   */
  @NonNull
  public static WellebexActivityPatientTransactExplainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientTransactExplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach by itself here; when attachToParent is true, the next line adds
    // the root to parent, which then must not be null.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_transact_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientTransactExplainBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break reports the right view; for example, a
    // layout lacking the web view passes two lookups and the message names
    // patientTransactNoticeWebView.
    int id;
    missingId: {
      id = R.id.patientTransactNoticeCheckBox;
      CheckBox patientTransactNoticeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (patientTransactNoticeCheckBox == null) {
        break missingId;
      }

      id = R.id.patientTransactNoticeConfirmBtn;
      RoundCornerButton patientTransactNoticeConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (patientTransactNoticeConfirmBtn == null) {
        break missingId;
      }

      id = R.id.patientTransactNoticeWebView;
      CustomWebView patientTransactNoticeWebView = ViewBindings.findChildViewById(rootView, id);
      if (patientTransactNoticeWebView == null) {
        break missingId;
      }

      return new WellebexActivityPatientTransactExplainBinding((LinearLayout) rootView,
          patientTransactNoticeCheckBox, patientTransactNoticeConfirmBtn,
          patientTransactNoticeWebView);
    }
    // Only the break paths reach this line, because the success path has already returned inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
