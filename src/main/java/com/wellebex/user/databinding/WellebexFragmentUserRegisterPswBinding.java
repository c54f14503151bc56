/*
 * Inflates or wraps the password-registration layout, a ScrollView holding one RoundCornerButton
 * and two CustomEditText inputs. Both inflate overloads call bind, which finds the three IDs in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

/**
 * Holds a reference to every required view of the wellebex_fragment_user_register_psw layout, whose
 * root is a ScrollView. Instances come only from bind, so all three fields are non-null.
 */
public final class WellebexFragmentUserRegisterPswBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundCornerButton userBtnFin;

  @NonNull
  public final CustomEditText userEtConfirmPsw;

  @NonNull
  public final CustomEditText userEtPsw;

  /**
   * Private, so bind's lookups are the only way to obtain an instance.
   */
  private WellebexFragmentUserRegisterPswBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerButton userBtnFin, @NonNull CustomEditText userEtConfirmPsw,
      @NonNull CustomEditText userEtPsw) {
    this.rootView = rootView;
    this.userBtnFin = userBtnFin;
    this.userEtConfirmPsw = userEtConfirmPsw;
    this.userEtPsw = userEtPsw;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentUserRegisterPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentUserRegisterPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root, not the parent, is returned and bound. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wellebex_fragment_user_register_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's ScrollView root, or the cast throws
   * ClassCastException after all three lookups have succeeded.
   */
  @NonNull
  public static WellebexFragmentUserRegisterPswBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userBtnFin;
      RoundCornerButton userBtnFin = ViewBindings.findChildViewById(rootView, id);
      if (userBtnFin == null) {
        break missingId;
      }

      id = R.id.userEtConfirmPsw;
      CustomEditText userEtConfirmPsw = ViewBindings.findChildViewById(rootView, id);
      if (userEtConfirmPsw == null) {
        break missingId;
      }

      id = R.id.userEtPsw;
      CustomEditText userEtPsw = ViewBindings.findChildViewById(rootView, id);
      if (userEtPsw == null) {
        break missingId;
      }

      // Runs only if userBtnFin, userEtConfirmPsw and userEtPsw were all found.
      return new WellebexFragmentUserRegisterPswBinding((ScrollView) rootView, userBtnFin, userEtConfirmPsw, userEtPsw);
    }
    // The id variable still holds the ID whose lookup failed, so the message names that view, for
    // example one ending in ":id/userEtPsw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
