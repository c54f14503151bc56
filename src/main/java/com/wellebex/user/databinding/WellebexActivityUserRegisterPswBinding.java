/*
 * Holds typed references to a button and two edit fields under a LinearLayout root. inflate builds
 * the view tree and passes its root to bind. bind looks the three views up in a fixed order and
 * stops at the first one missing, throwing with its resource name instead of returning a partial
 * binding.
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
import com.wellebex.user.R;

/**
 * Binding for wellebex_activity_user_register_psw: a next button and two password fields, all
 * required.
 */
public final class WellebexActivityUserRegisterPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomEditText confirmPswEditText;

  @NonNull
  public final CustomEditText pswEditText;

  /**
   * Reached only from bind, after every view has been found.
   */
  private WellebexActivityUserRegisterPswBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton nextButton, @NonNull CustomEditText confirmPswEditText,
      @NonNull CustomEditText pswEditText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.confirmPswEditText = confirmPswEditText;
    this.pswEditText = pswEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRegisterPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRegisterPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root its params from parent while
    // returning the inflated root.
    View root = inflater.inflate(R.layout.wellebex_activity_user_register_psw, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRegisterPswBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookup order is button, confirm field, then password field; if both edit fields were
    // missing, the message would name userEtConfirmPsw, because the break happens there first.
    missingId: {
      id = R.id.userBtnNext;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // Fails with ClassCastException if the bound view is not a LinearLayout.
      return new WellebexActivityUserRegisterPswBinding((LinearLayout) rootView, nextButton,
          confirmPswEditText, pswEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
