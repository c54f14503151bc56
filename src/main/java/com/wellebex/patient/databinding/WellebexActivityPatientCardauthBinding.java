/*
 * Binds the card-authentication screen, all under a LinearLayout root: a code input, a tip text, a
 * resend text, a voice-code text with its container, a bind button and a notice view. Both inflate
 * paths end in bind. bind checks the seven children one by one and throws on the first absent id;
 * otherwise it builds the binding, so every public field is non-null once an instance exists.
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
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.patient.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class WellebexActivityPatientCardauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton binderButton;

  @NonNull
  public final CustomEditText authenticateNoEdit;

  @NonNull
  public final TextView authenticateTipText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final LinearLayout voiceCodeContainer;

  @NonNull
  public final TextView voiceCodeText;

  @NonNull
  public final CustomNoticeView noticeView;

  /**
   * authenticateTipText, resendText and voiceCodeText are all TextViews, so their positions could
   * be swapped without a compile error; bind passes them in this order.
   */
  private WellebexActivityPatientCardauthBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton binderButton, @NonNull CustomEditText authenticateNoEdit,
      @NonNull TextView authenticateTipText, @NonNull TextView resendText,
      @NonNull LinearLayout voiceCodeContainer, @NonNull TextView voiceCodeText,
      @NonNull CustomNoticeView noticeView) {
    this.rootView = rootView;
    this.binderButton = binderButton;
    this.authenticateNoEdit = authenticateNoEdit;
    this.authenticateTipText = authenticateTipText;
    this.resendText = resendText;
    this.voiceCodeContainer = voiceCodeContainer;
    this.voiceCodeText = voiceCodeText;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityPatientCardauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientCardauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root that bind casts.
    // Attaching happens afterward through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_cardauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientCardauthBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its search, so after a break id names the view that failed. The
    // checks run in the order written, so only the first absent view is reported.
    missingId: {
      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // For example, if only patCardAuthVoiceCode is absent, the notice-view check passes, the
      // break fires here, and the message names the id/patCardAuthVoiceCode resource.
      id = R.id.patCardAuthVoiceCode;
      TextView voiceCodeText = ViewBindings.findChildViewById(rootView, id);
      if (voiceCodeText == null) {
        break missingId;
      }

      id = R.id.patRcbBinder;
      RoundCornerButton binderButton = ViewBindings.findChildViewById(rootView, id);
      if (binderButton == null) {
        break missingId;
      }

      id = R.id.patTvAuthenticateNo;
      CustomEditText authenticateNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (authenticateNoEdit == null) {
        break missingId;
      }

      id = R.id.patTvAuthenticateTip;
      TextView authenticateTipText = ViewBindings.findChildViewById(rootView, id);
      if (authenticateTipText == null) {
        break missingId;
      }

      id = R.id.patTvReSend;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.patVoiceCodeContainer;
      LinearLayout voiceCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceCodeContainer == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed; a root of any type other than
      // LinearLayout throws ClassCastException here.
      return new WellebexActivityPatientCardauthBinding((LinearLayout) rootView, binderButton,
          authenticateNoEdit, authenticateTipText, resendText, voiceCodeContainer, voiceCodeText,
          noticeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
