/*
 * Inflates or wraps the phone-registration layout and exposes its eleven required views, including
 * a check box, a button of the project's RoundCornerButton class and four CustomEditText inputs.
 * Both inflate overloads pass through bind, which searches for each ID in order and throws a
 * NullPointerException naming the first one it cannot find. Only after every view is found does
 * bind cast the root to ScrollView and call the private constructor.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Holds a reference to every required view of the wellebex_fragment_user_register_phone layout,
 * whose root is a ScrollView. Instances come only from bind, after all eleven views were found, so
 * no field is null.
 */
public final class WellebexFragmentUserRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox noticeCheckBtn;

  /**
   * Must be the project's RoundCornerButton in the layout, since the lookup result is assigned to
   * that type.
   */
  @NonNull
  public final RoundCornerButton userBtnNext;

  /**
   * One of four CustomEditText fields; each layout element for these IDs must be that class or a
   * subclass.
   */
  @NonNull
  public final CustomEditText userEtCardNo;

  @NonNull
  public final CustomEditText userEtPhoneNo;

  @NonNull
  public final CustomEditText userEtTextMsg;

  @NonNull
  public final CustomEditText userEtUserName;

  @NonNull
  public final TextView userTvCardType;

  @NonNull
  public final TextView userTvDeal;

  @NonNull
  public final TextView userTvGetVerifyNum;

  @NonNull
  public final TextView userTvVoiceCode;

  @NonNull
  public final LinearLayout userVoiceCodeContainer;

  /**
   * Parameters follow the same order as the lookups and the constructor call in bind; keep all
   * three in step when adding a view.
   */
  private WellebexFragmentUserRegisterPhoneBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox noticeCheckBtn, @NonNull RoundCornerButton userBtnNext,
      @NonNull CustomEditText userEtCardNo, @NonNull CustomEditText userEtPhoneNo,
      @NonNull CustomEditText userEtTextMsg, @NonNull CustomEditText userEtUserName,
      @NonNull TextView userTvCardType, @NonNull TextView userTvDeal,
      @NonNull TextView userTvGetVerifyNum, @NonNull TextView userTvVoiceCode,
      @NonNull LinearLayout userVoiceCodeContainer) {
    this.rootView = rootView;
    this.noticeCheckBtn = noticeCheckBtn;
    this.userBtnNext = userBtnNext;
    this.userEtCardNo = userEtCardNo;
    this.userEtPhoneNo = userEtPhoneNo;
    this.userEtTextMsg = userEtTextMsg;
    this.userEtUserName = userEtUserName;
    this.userTvCardType = userTvCardType;
    this.userTvDeal = userTvDeal;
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
  public static WellebexFragmentUserRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentUserRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, using the optional parent
    // only to build layout params, which is the view bind must receive.
    View root = inflater.inflate(R.layout.wellebex_fragment_user_register_phone, parent, false);
    // When attachToParent is true the parent must be non-null, or addView on null throws before
    // any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven IDs in declaration order. The first null result ends the search, and the
   * ScrollView cast is applied only after all of them are present.
   */
  @NonNull
  public static WellebexFragmentUserRegisterPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the last ID tried, so a break leaves it pointing at the missing
    // view, for example R.id.userEtTextMsg when that input is absent.
    missingId: {
      id = R.id.noticeCheckBtn;
      CheckBox noticeCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheckBtn == null) {
        break missingId;
      }

      id = R.id.userBtnNext;
      RoundCornerButton userBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (userBtnNext == null) {
        break missingId;
      }

      id = R.id.userEtCardNo;
      CustomEditText userEtCardNo = ViewBindings.findChildViewById(rootView, id);
      if (userEtCardNo == null) {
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

      id = R.id.userEtUserName;
      CustomEditText userEtUserName = ViewBindings.findChildViewById(rootView, id);
      if (userEtUserName == null) {
        break missingId;
      }

      id = R.id.userTvCardType;
      TextView userTvCardType = ViewBindings.findChildViewById(rootView, id);
      if (userTvCardType == null) {
        break missingId;
      }

      id = R.id.userTvDeal;
      TextView userTvDeal = ViewBindings.findChildViewById(rootView, id);
      if (userTvDeal == null) {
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

      // Reached only when no lookup returned null, so every field of the new instance is non-null.
      return new WellebexFragmentUserRegisterPhoneBinding((ScrollView) rootView, noticeCheckBtn,
          userBtnNext, userEtCardNo, userEtPhoneNo, userEtTextMsg, userEtUserName, userTvCardType,
          userTvDeal, userTvGetVerifyNum, userTvVoiceCode, userVoiceCodeContainer);
    }
    // Turns the numeric ID into its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
