/*
 * Exposes the forgot-password layout as typed fields. Its ScrollView root holds two CustomEditText
 * inputs, a RoundCornerButton, two TextViews and a LinearLayout. inflate produces a detached root,
 * optionally adds it to a parent, and passes it to bind. bind looks up the six IDs in order and
 * returns an instance only if all are present; otherwise it throws, naming the first one missing.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

public final class HsFragmentUserForgetPwdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundCornerButton userBtnNext;

  @NonNull
  public final CustomEditText userEtPhoneNo;

  @NonNull
  public final CustomEditText userEtTextMsg;

  @NonNull
  public final TextView userTvGetVerifyNum;

  @NonNull
  public final TextView userTvVoiceCode;

  /**
   * userVoiceCodeContainer is bound as a LinearLayout, so the layout must declare this ID on a
   * LinearLayout or a subclass; any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout userVoiceCodeContainer;

  /**
   * The constructor is private, so bind is the only path to an instance.
   */
  private HsFragmentUserForgetPwdBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerButton userBtnNext, @NonNull CustomEditText userEtPhoneNo,
      @NonNull CustomEditText userEtTextMsg, @NonNull TextView userTvGetVerifyNum,
      @NonNull TextView userTvVoiceCode, @NonNull LinearLayout userVoiceCodeContainer) {
    this.rootView = rootView;
    this.userBtnNext = userBtnNext;
    this.userEtPhoneNo = userEtPhoneNo;
    this.userEtTextMsg = userEtTextMsg;
    this.userTvGetVerifyNum = userTvGetVerifyNum;
    this.userTvVoiceCode = userTvVoiceCode;
    this.userVoiceCodeContainer = userVoiceCodeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentUserForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentUserForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_fragment_user_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentUserForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // If userEtTextMsg is absent, the lookups for userBtnNext and userEtPhoneNo succeed, id holds
    // R.id.userEtTextMsg at the break, and the three later views are never resolved.
    missingId: {
      id = R.id.userBtnNext;
      RoundCornerButton userBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (userBtnNext == null) {
        break missingId;
      }

      id = R.id.userEtPhoneNo;
      CustomEditText userEtPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (userEtPhoneNo == null) {
        break missingId;
      }

      id = R.id.userEtTextMsg;
      CustomEditText userEtTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (userEtTextMsg == null) {
        break missingId;
      }

      id = R.id.userTvGetVerifyNum;
      TextView userTvGetVerifyNum = ViewBindings.findChildViewById(rootView, id);
      if (userTvGetVerifyNum == null) {
        break missingId;
      }

      id = R.id.userTvVoiceCode;
      TextView userTvVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (userTvVoiceCode == null) {
        break missingId;
      }

      id = R.id.userVoiceCodeContainer;
      LinearLayout userVoiceCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceCodeContainer == null) {
        break missingId;
      }

      return new HsFragmentUserForgetPwdBinding((ScrollView) rootView, userBtnNext, userEtPhoneNo,
          userEtTextMsg, userTvGetVerifyNum, userTvVoiceCode, userVoiceCodeContainer);
    }
    // Only a break reaches this point, so id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
