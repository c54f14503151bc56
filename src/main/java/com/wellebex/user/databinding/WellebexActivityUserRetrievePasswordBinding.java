/*
 * Holds a button and two edit fields beneath a ScrimInsetsFrameLayout root. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the finish button, then the confirm
 * field, then the password field. It returns a binding only when all three exist, and otherwise
 * throws with the resource name of the first missing view.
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
 * Binding for wellebex_activity_user_retrieve_password: a finish button and two password fields,
 * all required.
 */
public final class WellebexActivityUserRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final RoundCornerButton finishButton;

  @NonNull
  public final CustomEditText confirmPswEditText;

  @NonNull
  public final CustomEditText pswEditText;

  /**
   * Private; only bind constructs an instance, once every view is known to exist.
   */
  private WellebexActivityUserRetrievePasswordBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull RoundCornerButton finishButton, @NonNull CustomEditText confirmPswEditText,
      @NonNull CustomEditText pswEditText) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.confirmPswEditText = confirmPswEditText;
    this.pswEditText = pswEditText;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent-derived params and returns the
    // root itself.
    View root = inflater.inflate(R.layout.wellebex_activity_user_retrieve_password, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRetrievePasswordBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id still set to that view; for example, if only userEtPsw is
    // missing, the first two lookups succeed and the error names userEtPsw.
    missingId: {
      id = R.id.userBtnFin;
      RoundCornerButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.userEtConfirmPsw;
      CustomEditText confirmPswEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPswEditText == null) {
        break missingId;
      }

      id = R.id.userEtPsw;
      CustomEditText pswEditText = ViewBindings.findChildViewById(rootView, id);
      if (pswEditText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound view is not a ScrimInsetsFrameLayout.
      return new WellebexActivityUserRetrievePasswordBinding((ScrimInsetsFrameLayout) rootView,
          finishButton, confirmPswEditText, pswEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
