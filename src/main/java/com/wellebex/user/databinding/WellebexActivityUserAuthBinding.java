/*
 * Binds a layout rooted at a ScrimInsetsFrameLayout to its submit button and password input,
 * exposed as final fields that are set once in the private constructor. Instances come only from
 * bind, which inflate calls after building the tree. bind checks submitButton first, then
 * passwordInput, and throws on the first one not found.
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

public final class WellebexActivityUserAuthBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final RoundCornerButton submitButton;

  @NonNull
  public final CustomEditText passwordInput;

  private WellebexActivityUserAuthBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull RoundCornerButton submitButton, @NonNull CustomEditText passwordInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_activity_user_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.userAuthBtnSubmit;
      // findChildViewById is generic, so this assignment casts the found view; a view with this ID
      // that is not a RoundCornerButton throws a ClassCastException here rather than giving null.
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.userAuthTvPsw;
      CustomEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type surfaces as
      // a ClassCastException only when every child was found.
      return new WellebexActivityUserAuthBinding((ScrimInsetsFrameLayout) rootView, submitButton,
          passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
