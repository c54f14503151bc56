/*
 * Binds a layout whose root is a ScrollView to four children: a CustomNoticeView, a
 * RoundCornerButton, a CustomEditText for the phone and a TextView tip. bind resolves them in the
 * order notice view, next button, phone input, tip text and throws on the first one absent, naming
 * it by resource name. inflate only builds the tree and, when asked, attaches it, then defers to
 * bind.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

public final class WellebexActivityUserModifyaccountPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomNoticeView accountNoticeView;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomEditText phoneInput;

  @NonNull
  public final TextView tipText;

  private WellebexActivityUserModifyaccountPhoneBinding(@NonNull ScrollView rootView,
      @NonNull CustomNoticeView accountNoticeView, @NonNull RoundCornerButton nextButton,
      @NonNull CustomEditText phoneInput, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.accountNoticeView = accountNoticeView;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserModifyaccountPhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserModifyaccountPhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.wellebex_activity_user_modifyaccount_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserModifyaccountPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // If the notice view is absent the later views are never checked, so the exception names
      // modifyAccountView even when later IDs are missing too.
      id = R.id.modifyAccountView;
      CustomNoticeView accountNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (accountNoticeView == null) {
        break missingId;
      }

      id = R.id.userBtnNext;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userEtPhone;
      CustomEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.userTvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new WellebexActivityUserModifyaccountPhoneBinding((ScrollView) rootView,
          accountNoticeView, nextButton, phoneInput, tipText);
    }
    // Reached only through a break, so id is always the lookup that returned null; for example, a
    // missing phone input yields a message ending in the userEtPhone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
