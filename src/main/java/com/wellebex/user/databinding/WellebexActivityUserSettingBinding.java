/*
 * Inflates or wraps the user setting screen layout and exposes its LinearLayout root plus four
 * typed child views. Callers use one of the inflate overloads, which both end in bind, or call
 * bind directly on a view tree they already have. bind looks up each child in a fixed order and
 * either builds the instance or throws, naming the first id it could not find.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.user.R;

/**
 * Typed handles to the views of wellebex_activity_user_setting. Every field is set once in bind and
 * is never null afterwards.
 */
public final class WellebexActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout wellebexWholeView;

  @NonNull
  public final RoundCornerButton userSettingBtnLogout;

  @NonNull
  public final FrameLayout userSettingContainer;

  @NonNull
  public final LinearLayout userSettingRlBottom;

  private WellebexActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout wellebexWholeView, @NonNull RoundCornerButton userSettingBtnLogout,
      @NonNull FrameLayout userSettingContainer, @NonNull LinearLayout userSettingRlBottom) {
    this.rootView = rootView;
    this.wellebexWholeView = wellebexWholeView;
    this.userSettingBtnLogout = userSettingBtnLogout;
    this.userSettingContainer = userSettingContainer;
    this.userSettingRlBottom = userSettingRlBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, even when a parent is given, lets the parent supply
    // layout params while the explicit addView below decides attachment; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.wellebex_activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserSettingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing;
    // for example, if userSettingContainer is absent the message names that id, not the logout
    // button found before it.
    int id;
    missingId: {
      id = R.id.wellebexWholeView;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when nothing matches.
      RelativeLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.userSettingBtnLogout;
      RoundCornerButton userSettingBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingBtnLogout == null) {
        break missingId;
      }

      id = R.id.userSettingContainer;
      FrameLayout userSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userSettingContainer == null) {
        break missingId;
      }

      id = R.id.userSettingRlBottom;
      LinearLayout userSettingRlBottom = ViewBindings.findChildViewById(rootView, id);
      if (userSettingRlBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WellebexActivityUserSettingBinding((LinearLayout) rootView, wellebexWholeView,
          userSettingBtnLogout, userSettingContainer, userSettingRlBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
