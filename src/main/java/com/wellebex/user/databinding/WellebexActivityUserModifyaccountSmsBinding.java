/*
 * Holds typed references to six views of one layout whose root is a ScrollView, so callers read
 * fields instead of searching the view tree again. Both inflate overloads end in bind, which looks
 * up each view once, in a fixed order. It then either builds the binding or throws, naming the
 * first view it could not find.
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

/**
 * Typed references into the wellebex_activity_user_modifyaccount_sms layout. Every field is
 * non-null once built, because bind throws instead of constructing with a missing view.
 */
public final class WellebexActivityUserModifyaccountSmsBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and it is the view to hand to setContentView or add to
   * a parent.
   */
  @NonNull
  private final ScrollView rootView;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private WellebexActivityUserModifyaccountSmsBinding(@NonNull ScrollView rootView,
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserModifyaccountSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserModifyaccountSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the inflated root rather than parent.
    View root = inflater.inflate(R.layout.wellebex_activity_user_modifyaccount_sms, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserModifyaccountSmsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, which skips
    // the return and reaches the throw below; only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.userBtnNext;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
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
      LinearLayout voiceCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceCodeContainer == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ScrollView; a root of another type fails here with
      // ClassCastException.
      return new WellebexActivityUserModifyaccountSmsBinding((ScrollView) rootView, nextButton,
          smsEditText, sendText, tipText, voiceCodeText, voiceCodeContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view; for example, a missing userTvSend yields a name ending in id/userTvSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
