/*
 * Binds the login layout to typed fields. Its root is a ScrimInsetsFrameLayout, and its children
 * include two CustomEditText inputs, a RoundCornerButton, a CustomNoticeView and four TextViews.
 * inflate loads the layout detached, attaches it only if asked, and passes the root to bind. bind
 * resolves eight IDs one after another and either returns a fully populated instance or throws,
 * naming the first ID it could not find.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;
import com.wellebex.user.R;

public final class HsActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final TextView checkbox;

  @NonNull
  public final CustomNoticeView loginOnemacOneaccView;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView userBtnFor;

  @NonNull
  public final RoundCornerButton userBtnLogin;

  @NonNull
  public final TextView userBtnReg;

  @NonNull
  public final CustomEditText userTvName;

  @NonNull
  public final CustomEditText userTvPsw;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked
   * for null.
   */
  private HsActivityUserLoginBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull TextView checkbox, @NonNull CustomNoticeView loginOnemacOneaccView,
      @NonNull TextView policyTv, @NonNull TextView userBtnFor,
      @NonNull RoundCornerButton userBtnLogin, @NonNull TextView userBtnReg,
      @NonNull CustomEditText userTvName, @NonNull CustomEditText userTvPsw) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.loginOnemacOneaccView = loginOnemacOneaccView;
    this.policyTv = policyTv;
    this.userBtnFor = userBtnFor;
    this.userBtnLogin = userBtnLogin;
    this.userBtnReg = userBtnReg;
    this.userTvName = userTvName;
    this.userTvPsw = userTvPsw;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityUserLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing. For
    // example, if userBtnLogin is absent, the first four lookups succeed and the last three never
    // run.
    missingId: {
      id = R.id.checkbox;
      TextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.loginOnemacOneaccView;
      CustomNoticeView loginOnemacOneaccView = ViewBindings.findChildViewById(rootView, id);
      if (loginOnemacOneaccView == null) {
        break missingId;
      }

      id = R.id.policyTv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.userBtnFor;
      TextView userBtnFor = ViewBindings.findChildViewById(rootView, id);
      if (userBtnFor == null) {
        break missingId;
      }

      id = R.id.userBtnLogin;
      RoundCornerButton userBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (userBtnLogin == null) {
        break missingId;
      }

      id = R.id.userBtnReg;
      TextView userBtnReg = ViewBindings.findChildViewById(rootView, id);
      if (userBtnReg == null) {
        break missingId;
      }

      id = R.id.userTvName;
      CustomEditText userTvName = ViewBindings.findChildViewById(rootView, id);
      if (userTvName == null) {
        break missingId;
      }

      id = R.id.userTvPsw;
      CustomEditText userTvPsw = ViewBindings.findChildViewById(rootView, id);
      if (userTvPsw == null) {
        break missingId;
      }

      // The root must be a ScrimInsetsFrameLayout, or this cast throws ClassCastException.
      return new HsActivityUserLoginBinding((ScrimInsetsFrameLayout) rootView, checkbox,
          loginOnemacOneaccView, policyTv, userBtnFor, userBtnLogin, userBtnReg, userTvName,
          userTvPsw);
    }
    // This point is reached only through a break. The resource name of id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
