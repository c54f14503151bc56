/*
 * Gives typed access to the views of the wellebex_fragment_user_retrieve_sms layout: a ScrollView
 * root holding a RoundCornerButton, a CustomEditText, three TextViews and a LinearLayout. Callers
 * either inflate the layout through an inflate overload or pass an existing root to bind. Both
 * routes go through bind, which resolves all six children before the private constructor runs, so
 * every public field is set once and never null.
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

public final class WellebexFragmentUserRetrieveSmsBinding implements ViewBinding {
  /**
   * Root handed back by getRoot. Its type comes from the cast in bind, which throws
   * ClassCastException if the layout's root is not a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundCornerButton btnNext;

  @NonNull
  public final CustomEditText etSms;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVoiceCode;

  @NonNull
  public final LinearLayout voiceCodeContainer;

  private WellebexFragmentUserRetrieveSmsBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerButton btnNext, @NonNull CustomEditText etSms, @NonNull TextView tvSend,
      @NonNull TextView tvTip, @NonNull TextView tvVoiceCode,
      @NonNull LinearLayout voiceCodeContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etSms = etSms;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvVoiceCode = tvVoiceCode;
    this.voiceCodeContainer = voiceCodeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentUserRetrieveSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentUserRetrieveSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. Attaching is done with
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_fragment_user_retrieve_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentUserRetrieveSmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.userBtnNext;
      RoundCornerButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.userEtSms;
      // findChildViewById is generic, so the declared type sets the expected class. A view under
      // userEtSms that is not a CustomEditText fails with ClassCastException rather than reaching
      // the field.
      CustomEditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.userTvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.userTvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.userTvVoiceCode;
      TextView tvVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCode == null) {
        break missingId;
      }

      id = R.id.userVoiceCodeContainer;
      LinearLayout voiceCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceCodeContainer == null) {
        break missingId;
      }

      return new WellebexFragmentUserRetrieveSmsBinding((ScrollView) rootView, btnNext, etSms,
          tvSend, tvTip, tvVoiceCode, voiceCodeContainer);
    }
    // Only reached through a break, so id is the first missing one. With both userTvTip and
    // userVoiceCodeContainer absent, only userTvTip's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
