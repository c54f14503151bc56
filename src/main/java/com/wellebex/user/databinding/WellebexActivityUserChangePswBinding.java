/*
 * Binds a layout rooted at a ScrimInsetsFrameLayout that holds three CustomEditText inputs (old,
 * new, confirm), a RoundCornerButton and a LinearLayout. bind looks up the five children in a
 * fixed order and builds the binding only when all are present. The class keeps no other state, so
 * each bind call returns a new object over the same views.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;
import com.wellebex.user.R;

public final class WellebexActivityUserChangePswBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final RoundCornerButton submitButton;

  @NonNull
  public final LinearLayout submitContainer;

  @NonNull
  public final CustomEditText confirmPswInput;

  @NonNull
  public final CustomEditText newPswInput;

  @NonNull
  public final CustomEditText oldPswInput;

  private WellebexActivityUserChangePswBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull RoundCornerButton submitButton, @NonNull LinearLayout submitContainer,
      @NonNull CustomEditText confirmPswInput, @NonNull CustomEditText newPswInput,
      @NonNull CustomEditText oldPswInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.submitContainer = submitContainer;
    this.confirmPswInput = confirmPswInput;
    this.newPswInput = newPswInput;
    this.oldPswInput = oldPswInput;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_activity_user_change_psw, parent, false);
    // The root was inflated without attaching, so it is added exactly once, here; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserChangePswBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookup order is button, container, confirm, new, old, and it decides which ID is reported:
      // if both the new and the old inputs are missing, the message names securityPswTvNew.
      id = R.id.securityPswBtnSubmit;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.securityPswContainerSubmit;
      LinearLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = R.id.securityPswTvConfirm;
      // Each input is typed CustomEditText; a view with this ID of another type fails the implicit
      // cast at this assignment.
      CustomEditText confirmPswInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPswInput == null) {
        break missingId;
      }

      id = R.id.securityPswTvNew;
      CustomEditText newPswInput = ViewBindings.findChildViewById(rootView, id);
      if (newPswInput == null) {
        break missingId;
      }

      id = R.id.securityPswTvOld;
      CustomEditText oldPswInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPswInput == null) {
        break missingId;
      }

      return new WellebexActivityUserChangePswBinding((ScrimInsetsFrameLayout) rootView, submitButton,
          submitContainer, confirmPswInput, newPswInput, oldPswInput);
    }
    // getResourceName turns the integer ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
