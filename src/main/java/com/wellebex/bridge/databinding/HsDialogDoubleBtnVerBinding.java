/*
 * Binds the hs_dialog_double_btn_ver layout, a LinearLayout with a title and cancel and confirm
 * buttons, to typed fields. inflate builds the tree and passes it to bind. bind finds
 * dialogCancel, dialogSure and dialogTitle in that order and throws with the name of the first
 * missing one.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class HsDialogDoubleBtnVerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from R.id.dialogCancel, and sureButton from R.id.dialogSure; the field names do not
   * match the layout IDs.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleTextView;

  private HsDialogDoubleBtnVerBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button sureButton, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsDialogDoubleBtnVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogDoubleBtnVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_dialog_double_btn_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogDoubleBtnVerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the failed lookup. For example, if dialogTitle is
    // missing after both buttons resolve, R.id.dialogTitle appears in the message.
    missingId: {
      id = R.id.dialogCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialogSure;
      Button sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new HsDialogDoubleBtnVerBinding((LinearLayout) rootView, cancelButton, sureButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
