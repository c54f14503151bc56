/*
 * Binds a user-info template with a LinearLayout root, a RelativeLayout userInfoLayout, a
 * RoundedImageView head image and five TextViews. inflate produces the root and hands it to bind.
 * bind checks seven children in order and either builds the binding or throws, naming the first
 * missing one. Fields are final and assigned once in the private constructor, so a holder can keep
 * the binding and reuse its view references.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpTemplateUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isPhoneRealTV;

  @NonNull
  public final TextView myAttentionTV;

  @NonNull
  public final TextView myPatientTV;

  @NonNull
  public final TextView realNameFlagTV;

  @NonNull
  public final RoundedImageView userHeadIV;

  /**
   * Found by a child lookup, so it is a different view from the LinearLayout returned by
   * getRoot().
   */
  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView userNameTV;

  private HsHpTemplateUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isPhoneRealTV, @NonNull TextView myAttentionTV,
      @NonNull TextView myPatientTV, @NonNull TextView realNameFlagTV,
      @NonNull RoundedImageView userHeadIV, @NonNull RelativeLayout userInfoLayout,
      @NonNull TextView userNameTV) {
    this.rootView = rootView;
    this.isPhoneRealTV = isPhoneRealTV;
    this.myAttentionTV = myAttentionTV;
    this.myPatientTV = myPatientTV;
    this.realNameFlagTV = realNameFlagTV;
    this.userHeadIV = userHeadIV;
    this.userInfoLayout = userInfoLayout;
    this.userNameTV = userNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than the parent, and
    // that root is what bind receives.
    View root = inflater.inflate(R.layout.hs_hp_template_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateUserInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    // The seven lookups are each guarded the same way. Their order only decides which id is
    // reported when more than one view is missing; for example, isPhoneRealTV is reported ahead of
    // userNameTV.
    missingId: {
      id = R.id.isPhoneRealTV;
      TextView isPhoneRealTV = ViewBindings.findChildViewById(rootView, id);
      if (isPhoneRealTV == null) {
        break missingId;
      }

      id = R.id.myAttentionTV;
      TextView myAttentionTV = ViewBindings.findChildViewById(rootView, id);
      if (myAttentionTV == null) {
        break missingId;
      }

      id = R.id.myPatientTV;
      TextView myPatientTV = ViewBindings.findChildViewById(rootView, id);
      if (myPatientTV == null) {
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

      id = R.id.userInfoLayout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userNameTV;
      TextView userNameTV = ViewBindings.findChildViewById(rootView, id);
      if (userNameTV == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the layout's root is not a LinearLayout, this throws
      // ClassCastException after all seven lookups have passed.
      return new HsHpTemplateUserInfoBinding((LinearLayout) rootView, isPhoneRealTV, myAttentionTV,
          myPatientTV, realNameFlagTV, userHeadIV, userInfoLayout, userNameTV);
    }
    // The int id is converted to its resource name so the message shows a name instead of a
    // number. The throw ends bind without returning any partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
