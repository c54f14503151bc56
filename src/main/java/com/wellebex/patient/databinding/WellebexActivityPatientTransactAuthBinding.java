/*
 * Wraps one inflated layout and gives direct, typed access to four required child views, among
 * them a RoundCornerButton and a CustomEditText. inflate builds the tree and delegates to bind,
 * which checks the children in declaration order and aborts at the first one missing. The root is
 * cast to LinearLayout only after all four are found.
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

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.patient.R;
import com.wellebex.ui.edittext.CustomEditText;

/**
 * Binding for wellebex_activity_patient_transact_auth. All four views are required, and the root
 * must be a LinearLayout.
 */
public final class WellebexActivityPatientTransactAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton patRcbNext;

  @NonNull
  public final CustomEditText patTvAuthenticateNo;

  @NonNull
  public final TextView patTvAuthenticateTip;

  @NonNull
  public final TextView patTvReSend;

  private WellebexActivityPatientTransactAuthBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton patRcbNext, @NonNull CustomEditText patTvAuthenticateNo,
      @NonNull TextView patTvAuthenticateTip, @NonNull TextView patTvReSend) {
    this.rootView = rootView;
    this.patRcbNext = patRcbNext;
    this.patTvAuthenticateNo = patTvAuthenticateNo;
    this.patTvAuthenticateTip = patTvAuthenticateTip;
    this.patTvReSend = patTvReSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's XML layout params are not applied
   * from any parent.
   */
  @NonNull
  public static WellebexActivityPatientTransactAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientTransactAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false; when attachToParent is true, the addView below does the
    // attaching, and parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_transact_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientTransactAuthBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the first missing view; for example,
    // if only patTvReSend is absent, three lookups succeed and the message names patTvReSend.
    int id;
    missingId: {
      id = R.id.patRcbNext;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with this ID but another class fails with ClassCastException rather than reaching the null
      // check.
      RoundCornerButton patRcbNext = ViewBindings.findChildViewById(rootView, id);
      if (patRcbNext == null) {
        break missingId;
      }

      id = R.id.patTvAuthenticateNo;
      CustomEditText patTvAuthenticateNo = ViewBindings.findChildViewById(rootView, id);
      if (patTvAuthenticateNo == null) {
        break missingId;
      }

      id = R.id.patTvAuthenticateTip;
      TextView patTvAuthenticateTip = ViewBindings.findChildViewById(rootView, id);
      if (patTvAuthenticateTip == null) {
        break missingId;
      }

      id = R.id.patTvReSend;
      TextView patTvReSend = ViewBindings.findChildViewById(rootView, id);
      if (patTvReSend == null) {
        break missingId;
      }

      return new WellebexActivityPatientTransactAuthBinding((LinearLayout) rootView, patRcbNext,
          patTvAuthenticateNo, patTvAuthenticateTip, patTvReSend);
    }
    // Puts the resource name of the missing ID into the exception message, so the failure
    // identifies the layout element rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
