/*
 * Binds the phone-number layout to typed references: a hint text, a next button, two
 * CustomEditText fields for the phone number and verification code, and a text view for requesting
 * a code. The inflate methods create the tree from the layout resource and delegate to bind. bind
 * resolves the five ids one after another under the root and stops at the first miss. That miss is
 * reported through a NullPointerException carrying the resource name, so a binding is never
 * returned with a field left unset.
 */
package com.wellebex.healthrecord.databinding;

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
import com.wellebex.healthrecord.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class HsActivityPerfectPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomEditText phoneNoEdit;

  @NonNull
  public final CustomEditText verifyCodeEdit;

  @NonNull
  public final TextView getVerifyNumText;

  private HsActivityPerfectPhoneNumBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView hintText, @NonNull RoundCornerButton nextButton,
      @NonNull CustomEditText phoneNoEdit, @NonNull CustomEditText verifyCodeEdit,
      @NonNull TextView getVerifyNumText) {
    this.rootLayout = rootLayout;
    this.hintText = hintText;
    this.nextButton = nextButton;
    this.phoneNoEdit = phoneNoEdit;
    this.verifyCodeEdit = verifyCodeEdit;
    this.getVerifyNumText = getVerifyNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityPerfectPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no container to resolve against,
    // so callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPerfectPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_perfect_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPerfectPhoneNumBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.perfectPhoneTvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.userBtnNext;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userEtPhoneNo;
      CustomEditText phoneNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoEdit == null) {
        break missingId;
      }

      id = R.id.userEtTextMsg;
      CustomEditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.userTvGetVerifyNum;
      TextView getVerifyNumText = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyNumText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type fails here with ClassCastException,
      // even when every child id was found.
      return new HsActivityPerfectPhoneNumBinding((LinearLayout) rootView, hintText, nextButton,
          phoneNoEdit, verifyCodeEdit, getVerifyNumText);
    }
    // For example, if userEtPhoneNo is absent, the views already found for perfectPhoneTvHint and
    // userBtnNext are dropped. The exception message then ends with id/userEtPhoneNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
