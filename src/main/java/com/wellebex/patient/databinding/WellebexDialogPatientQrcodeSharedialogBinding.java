/*
 * Binds the wellebex_dialog_patient_qrcode_sharedialog layout: a LinearLayout root containing a
 * LinearLayout panel, a RelativeLayout top area and two TextViews. Calls to inflate produce the
 * view tree and hand it to bind. bind finds each child by id in declaration order and returns a
 * fully populated, immutable holder, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.wellebex.patient.databinding;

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

import com.wellebex.patient.R;

public final class WellebexDialogPatientQrcodeSharedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout menuLlSharePanel;

  /**
   * The patChooseTop id also appears in the qrcode_patchoose layout. Each bind searches only under
   * its own rootView, so the shared name does not mix up the two dialogs.
   */
  @NonNull
  public final RelativeLayout patChooseTop;

  @NonNull
  public final TextView tableTvQQ;

  @NonNull
  public final TextView tableTvWxFriend;

  private WellebexDialogPatientQrcodeSharedialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout menuLlSharePanel, @NonNull RelativeLayout patChooseTop,
      @NonNull TextView tableTvQQ, @NonNull TextView tableTvWxFriend) {
    this.rootLayout = rootLayout;
    this.menuLlSharePanel = menuLlSharePanel;
    this.patChooseTop = patChooseTop;
    this.tableTvQQ = tableTvQQ;
    this.tableTvWxFriend = tableTvWxFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WellebexDialogPatientQrcodeSharedialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and without
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogPatientQrcodeSharedialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the new LinearLayout; attaching is
    // done explicitly below. Passing attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.wellebex_dialog_patient_qrcode_sharedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogPatientQrcodeSharedialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The order menuLlSharePanel, patChooseTop, tableTvQQ, tableTvWxFriend decides which id is
      // reported when more than one child is absent.
      id = R.id.menuLlSharePanel;
      LinearLayout menuLlSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (menuLlSharePanel == null) {
        break missingId;
      }

      id = R.id.patChooseTop;
      RelativeLayout patChooseTop = ViewBindings.findChildViewById(rootView, id);
      if (patChooseTop == null) {
        break missingId;
      }

      id = R.id.tableTvQQ;
      TextView tableTvQQ = ViewBindings.findChildViewById(rootView, id);
      if (tableTvQQ == null) {
        break missingId;
      }

      id = R.id.tableTvWxFriend;
      TextView tableTvWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (tableTvWxFriend == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new WellebexDialogPatientQrcodeSharedialogBinding((LinearLayout) rootView,
          menuLlSharePanel, patChooseTop, tableTvQQ, tableTvWxFriend);
    }
    // id still holds the last id tried, which is the missing one; getResourceName makes it
    // readable for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
