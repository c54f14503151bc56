/*
 * Holds typed references to six views of one layout whose root is a LinearLayout: a button, an
 * edit field, three text views and a nested LinearLayout. Each inflate overload inflates the
 * layout and passes the root to bind, which does all the lookups. The constructor runs only after
 * all six are found, so every public field is non-null.
 */
package com.wellebex.user.databinding;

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
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

/**
 * Instances are immutable: every reference is final and set once by the private constructor.
 */
public final class WellebexActivityUserRegisterSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomEditText smsEditText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView voiceCodeText;

  @NonNull
  public final LinearLayout voiceCodeContainer;

  private WellebexActivityUserRegisterSmsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton nextButton, @NonNull CustomEditText smsEditText,
      @NonNull TextView sendText, @NonNull TextView tipText, @NonNull TextView voiceCodeText,
      @NonNull LinearLayout voiceCodeContainer) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.smsEditText = smsEditText;
    this.sendText = sendText;
    this.tipText = tipText;
    this.voiceCodeText = voiceCodeText;
    this.voiceCodeContainer = voiceCodeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRegisterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRegisterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the result is the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.wellebex_activity_user_register_sms, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRegisterSmsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // On the first null lookup, the break leaves id naming that view and falls through to the
    // throw; later lookups are not tried.
    missingId: {
      id = R.id.userBtnNext;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userEtSms;
      CustomEditText smsEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsEditText == null) {
        break missingId;
      }

      id = R.id.userTvSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.userTvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.userTvVoiceCode;
      TextView voiceCodeText = ViewBindings.findChildViewById(rootView, id);
      if (voiceCodeText == null) {
        break missingId;
      }

      id = R.id.userVoiceCodeContainer;
      // The result of findChildViewById is cast to the declared type, so a view with this id that
      // is not a LinearLayout throws ClassCastException here instead of being reported as missing.
      LinearLayout voiceCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceCodeContainer == null) {
        break missingId;
      }

      // The bound view itself must be a LinearLayout, or this cast throws.
      return new WellebexActivityUserRegisterSmsBinding((LinearLayout) rootView, nextButton,
          smsEditText, sendText, tipText, voiceCodeText, voiceCodeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
