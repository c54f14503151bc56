/*
 * Binds the receiving-address dialog layout: a cancel and a confirm TextView plus three
 * WheelVerticalView fields, under a LinearLayout root. inflate builds the view tree and hands it
 * to bind, which resolves the five ids in a fixed order and either returns a complete binding or
 * throws for the first missing id. The wheels are only looked up here; nothing in this class links
 * their selections.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.user.R;

/**
 * Binding for wellebex_dialog_recv_addr, holding the cancel and confirm text views and three
 * WheelVerticalView fields.
 */
public final class WellebexDialogRecvAddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvConfirm;

  @NonNull
  public final WheelVerticalView wheelViewArea;

  @NonNull
  public final WheelVerticalView wheelViewCity;

  @NonNull
  public final WheelVerticalView wheelViewProvice;

  private WellebexDialogRecvAddrBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTvCancel, @NonNull TextView dialogTvConfirm,
      @NonNull WheelVerticalView wheelViewArea, @NonNull WheelVerticalView wheelViewCity,
      @NonNull WheelVerticalView wheelViewProvice) {
    this.rootView = rootView;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvConfirm = dialogTvConfirm;
    this.wheelViewArea = wheelViewArea;
    this.wheelViewCity = wheelViewCity;
    this.wheelViewProvice = wheelViewProvice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogRecvAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogRecvAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params. addView
    // below then attaches the root only when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.wellebex_dialog_recv_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogRecvAddrBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the thrown message names the id that failed; with only the
    // city wheel absent, the message names wheelViewCity even though cancel, confirm and area were
    // already found.
    int id;
    missingId: {
      id = R.id.dialogTvCancel;
      TextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialogTvConfirm;
      TextView dialogTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvConfirm == null) {
        break missingId;
      }

      id = R.id.wheelViewArea;
      WheelVerticalView wheelViewArea = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewArea == null) {
        break missingId;
      }

      id = R.id.wheelViewCity;
      WheelVerticalView wheelViewCity = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewCity == null) {
        break missingId;
      }

      id = R.id.wheelViewProvice;
      WheelVerticalView wheelViewProvice = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewProvice == null) {
        break missingId;
      }

      // Constructed only once all five lookups succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new WellebexDialogRecvAddrBinding((LinearLayout) rootView, dialogTvCancel,
          dialogTvConfirm, wheelViewArea, wheelViewCity, wheelViewProvice);
    }
    // getResourceName converts the int id to its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
