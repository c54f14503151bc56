/*
 * Maps the wellebex_dialog_patient_qrcode_patchoose layout onto typed fields. The inflate
 * overloads create the view tree and funnel into bind. bind resolves the ListView, the TextView,
 * the RelativeLayout and a plain View by id, in that order. A holder is constructed only after all
 * four resolve, and the first id that fails to resolve is reported through a NullPointerException.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

/**
 * Binds a list, a cancel text, a header and a top view from
 * wellebex_dialog_patient_qrcode_patchoose. All fields are non-null once bind returns.
 */
public final class WellebexDialogPatientQrcodePatchooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListView patAuthedList;

  @NonNull
  public final TextView patChooseCancel;

  @NonNull
  public final RelativeLayout patChooseTop;

  /**
   * Typed as plain View, so any kind of view carrying the regTopView id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View regTopView;

  private WellebexDialogPatientQrcodePatchooseBinding(@NonNull LinearLayout rootLayout,
      @NonNull ListView patAuthedList, @NonNull TextView patChooseCancel,
      @NonNull RelativeLayout patChooseTop, @NonNull View regTopView) {
    this.rootLayout = rootLayout;
    this.patAuthedList = patAuthedList;
    this.patChooseCancel = patChooseCancel;
    this.patChooseTop = patChooseTop;
    this.regTopView = regTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WellebexDialogPatientQrcodePatchooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no parent-derived LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogPatientQrcodePatchooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams because attachToRoot is false. The view is
    // then attached by hand, so bind always sees the inflated root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.wellebex_dialog_patient_qrcode_patchoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogPatientQrcodePatchooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the error path after the block can name
      // exactly the child that broke the sequence.
      id = R.id.patAuthedList;
      ListView patAuthedList = ViewBindings.findChildViewById(rootView, id);
      if (patAuthedList == null) {
        break missingId;
      }

      id = R.id.patChooseCancel;
      TextView patChooseCancel = ViewBindings.findChildViewById(rootView, id);
      if (patChooseCancel == null) {
        break missingId;
      }

      id = R.id.patChooseTop;
      RelativeLayout patChooseTop = ViewBindings.findChildViewById(rootView, id);
      if (patChooseTop == null) {
        break missingId;
      }

      id = R.id.regTopView;
      View regTopView = ViewBindings.findChildViewById(rootView, id);
      if (regTopView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top
      // element is another type.
      return new WellebexDialogPatientQrcodePatchooseBinding((LinearLayout) rootView, patAuthedList,
          patChooseCancel, patChooseTop, regTopView);
    }
    // getResourceName yields the full resource name of the failing id. For example, a layout
    // lacking patChooseCancel produces a message ending in id/patChooseCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
