/*
 * Binds a second user-info template whose ConstraintLayout root is also exposed as userInfoLayout,
 * with a RoundedImageView head image and TextViews for name, phone, real-name flag and phone-real
 * marker. The inflate overloads build the root and pass it to bind. bind finds five children in
 * order, takes the root by cast, and then calls the private constructor with that root in two
 * argument slots.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpTemplateUserInfoV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView isPhoneRealTV;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final TextView realNameFlagTV;

  @NonNull
  public final RoundedImageView userHeadIV;

  /**
   * Same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNameTV;

  private HsHpTemplateUserInfoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView isPhoneRealTV, @NonNull TextView phoneTV, @NonNull TextView realNameFlagTV,
      @NonNull RoundedImageView userHeadIV, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView userNameTV) {
    this.rootView = rootView;
    this.isPhoneRealTV = isPhoneRealTV;
    this.phoneTV = phoneTV;
    this.realNameFlagTV = realNameFlagTV;
    this.userHeadIV = userHeadIV;
    this.userInfoLayout = userInfoLayout;
    this.userNameTV = userNameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateUserInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateUserInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_user_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateUserInfoV2Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    missingId: {
      id = R.id.isPhoneRealTV;
      TextView isPhoneRealTV = ViewBindings.findChildViewById(rootView, id);
      if (isPhoneRealTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.realNameFlagTV;
      TextView realNameFlagTV = ViewBindings.findChildViewById(rootView, id);
      if (realNameFlagTV == null) {
        break missingId;
      }

      id = R.id.userHeadIV;
      RoundedImageView userHeadIV = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIV == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot break out of the block; it can only throw
      // ClassCastException. That throw comes before userNameTV is checked, so a wrongly typed root
      // is reported ahead of a missing userNameTV.
      ConstraintLayout userInfoLayout = (ConstraintLayout) rootView;

      id = R.id.userNameTV;
      TextView userNameTV = ViewBindings.findChildViewById(rootView, id);
      if (userNameTV == null) {
        break missingId;
      }

      // userInfoLayout fills both the root slot and the userInfoLayout slot, so getRoot() and the
      // field return the same view.
      return new HsHpTemplateUserInfoV2Binding(userInfoLayout, isPhoneRealTV, phoneTV,
          realNameFlagTV, userHeadIV, userInfoLayout, userNameTV);
    }
    // Example: if userHeadIV is absent, id is R.id.userHeadIV, and phoneTV, checked earlier, has
    // already been found, so the message names userHeadIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
