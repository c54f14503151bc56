/*
 * Gives typed access to the views of the wellebex_fragment_user_register_suc layout, a ScrollView
 * root with a RoundCornerButton, an ImageView and three TextViews. Both inflate overloads end in
 * bind, which is also the entry point for a root inflated elsewhere. bind resolves every child
 * before building the instance, so a finished binding holds no null view.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.user.R;

public final class WellebexFragmentUserRegisterSucBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ScrollView, so a layout with another root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundCornerButton regBtnAddAfter;

  @NonNull
  public final ImageView regIvSuc;

  @NonNull
  public final TextView regTvAddInfo;

  @NonNull
  public final TextView regTvAddPat;

  @NonNull
  public final TextView regTvAddQue;

  private WellebexFragmentUserRegisterSucBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerButton regBtnAddAfter, @NonNull ImageView regIvSuc,
      @NonNull TextView regTvAddInfo, @NonNull TextView regTvAddPat, @NonNull TextView regTvAddQue) {
    this.rootView = rootView;
    this.regBtnAddAfter = regBtnAddAfter;
    this.regIvSuc = regIvSuc;
    this.regTvAddInfo = regTvAddInfo;
    this.regTvAddPat = regTvAddPat;
    this.regTvAddQue = regTvAddQue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentUserRegisterSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentUserRegisterSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only takes layout params from parent.
    // Attaching happens below, and attachToParent true needs a non-null parent since addView is
    // called on it.
    View root = inflater.inflate(R.layout.wellebex_fragment_user_register_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentUserRegisterSucBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing only the first is named. Field
    // names drop the ids' user prefix, e.g. regIvSuc is found under R.id.userRegIvSuc.
    missingId: {
      id = R.id.userRegBtnAddAfter;
      RoundCornerButton regBtnAddAfter = ViewBindings.findChildViewById(rootView, id);
      if (regBtnAddAfter == null) {
        break missingId;
      }

      id = R.id.userRegIvSuc;
      ImageView regIvSuc = ViewBindings.findChildViewById(rootView, id);
      if (regIvSuc == null) {
        break missingId;
      }

      id = R.id.userRegTvAddInfo;
      TextView regTvAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (regTvAddInfo == null) {
        break missingId;
      }

      id = R.id.userRegTvAddPat;
      TextView regTvAddPat = ViewBindings.findChildViewById(rootView, id);
      if (regTvAddPat == null) {
        break missingId;
      }

      id = R.id.userRegTvAddQue;
      TextView regTvAddQue = ViewBindings.findChildViewById(rootView, id);
      if (regTvAddQue == null) {
        break missingId;
      }

      return new WellebexFragmentUserRegisterSucBinding((ScrollView) rootView, regBtnAddAfter,
          regIvSuc, regTvAddInfo, regTvAddPat, regTvAddQue);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
