/*
 * Inflates or wraps the SMS-verification registration layout, a ScrollView with six required
 * views: a RoundCornerButton, a CustomEditText, three text views and a LinearLayout container.
 * Both inflate overloads end in bind, which checks the IDs in a fixed order and builds an instance
 * only if none is missing. Otherwise it throws a NullPointerException carrying the missing view's
 * resource name.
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
 * Holds a reference to every required view of the wellebex_fragment_user_register_sms layout, whose
 * root is a ScrollView. Instances come only from bind, after all six views were found, so no field
 * is null.
 */
public final class WellebexFragmentUserRegisterSmsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundCornerButton userBtnNext;

  @NonNull
  public final CustomEditText userEtSms;

  @NonNull
  public final TextView userTvSend;

  @NonNull
  public final TextView userTvTip;

  @NonNull
  public final TextView userTvVoiceCode;

  @NonNull
  public final LinearLayout userVoiceCodeContainer;

  /**
   * Parameter order mirrors the lookup order and the call in bind; a new view needs a field, a
   * parameter, an assignment and a lookup.
   */
  private WellebexFragmentUserRegisterSmsBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerButton userBtnNext, @NonNull CustomEditText userEtSms,
      @NonNull TextView userTvSend, @NonNull TextView userTvTip, @NonNull TextView userTvVoiceCode,
      @NonNull LinearLayout userVoiceCodeContainer) {
    this.rootView = rootView;
    this.userBtnNext = userBtnNext;
    this.userEtSms = userEtSms;
    this.userTvSend = userTvSend;
    this.userTvTip = userTvTip;
    this.userTvVoiceCode = userTvVoiceCode;
    this.userVoiceCodeContainer = userVoiceCodeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentUserRegisterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentUserRegisterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.wellebex_fragment_user_register_sms, parent, false);
    // The parent must be non-null when attachToParent is true, otherwise addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view tree. It returns only when all six IDs are found beneath it,
   * and it casts the root to ScrollView at the end.
   */
  @NonNull
  public static WellebexFragmentUserRegisterSmsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so if userTvTip is missing the break leaves id at R.id.userTvTip
    // and the later IDs are not tried.
    int id;
    missingId: {
      id = R.id.userBtnNext;
      RoundCornerButton userBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (userBtnNext == null) {
        break missingId;
      }

      id = R.id.userEtSms;
      CustomEditText userEtSms = ViewBindings.findChildViewById(rootView, id);
      if (userEtSms == null) {
        break missingId;
      }

      id = R.id.userTvSend;
      TextView userTvSend = ViewBindings.findChildViewById(rootView, id);
      if (userTvSend == null) {
        break missingId;
      }

      id = R.id.userTvTip;
      TextView userTvTip = ViewBindings.findChildViewById(rootView, id);
      if (userTvTip == null) {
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

      // Reachable only by passing every null check above, so the NonNull contract of the
      // constructor holds.
      return new WellebexFragmentUserRegisterSmsBinding((ScrollView) rootView, userBtnNext, userEtSms,
          userTvSend, userTvTip, userTvVoiceCode, userVoiceCodeContainer);
    }
    // getResourceName converts the failing ID into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
