/*
 * Holds a button and one edit field beneath a ScrimInsetsFrameLayout root. Both inflate overloads
 * finish in bind, which looks up the button and then the field, and builds the binding only if
 * both are found.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;
import com.wellebex.user.R;

/**
 * Binding for wellebex_activity_user_retrieve_patient: a next button and one required edit field.
 */
public final class WellebexActivityUserRetrievePatientBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomEditText patientEditText;

  private WellebexActivityUserRetrievePatientBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull RoundCornerButton nextButton, @NonNull CustomEditText patientEditText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.patientEditText = patientEditText;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRetrievePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRetrievePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated root, not parent.
    View root = inflater.inflate(R.layout.wellebex_activity_user_retrieve_patient, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRetrievePatientBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A missing button or field breaks out with id still naming it; the button is checked first,
    // so it is the one reported when both are absent.
    missingId: {
      id = R.id.userBtnNext;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userTvPat;
      // The view under userTvPat must be a CustomEditText; another type throws ClassCastException
      // here instead of reaching the missing-view path.
      CustomEditText patientEditText = ViewBindings.findChildViewById(rootView, id);
      if (patientEditText == null) {
        break missingId;
      }

      // The bound view itself must be a ScrimInsetsFrameLayout, or this cast throws.
      return new WellebexActivityUserRetrievePatientBinding((ScrimInsetsFrameLayout) rootView,
          nextButton, patientEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
