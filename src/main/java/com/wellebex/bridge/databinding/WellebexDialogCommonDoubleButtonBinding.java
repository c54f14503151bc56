/*
 * Binds the wellebex_dialog_common_double_button layout to a LinearLayout root with a title, a
 * content text and two Buttons. Callers obtain an instance from inflate, which delegates to bind,
 * or from bind directly. bind fails fast with the first missing id, so every field of a returned
 * instance is set. It differs from the single-button binding only in the added dialogCancel
 * Button.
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

/**
 * All view references are final and taken from the single tree given to bind.
 */
public final class WellebexDialogCommonDoubleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed Button: a view under this id that is only a TextView makes bind throw ClassCastException
   * rather than report it as missing.
   */
  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final Button dialogSure;

  @NonNull
  public final TextView dialogTitle;

  private WellebexDialogCommonDoubleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancel, @NonNull TextView dialogContent, @NonNull Button dialogSure,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogSure = dialogSure;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root stored by bind.
    return rootView;
  }

  @NonNull
  public static WellebexDialogCommonDoubleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogCommonDoubleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only influences the root's layout params here; attachToRoot false means the inflater
    // never adds the view.
    View root = inflater.inflate(R.layout.wellebex_dialog_common_double_button, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogCommonDoubleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dialogCancel, dialogContent, dialogSure, dialogTitle. id is set
    // before each, so the throw reports the first one missing.
    missingId: {
      id = R.id.dialogCancel;
      // Null means no view carries this id under rootView.
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogSure;
      Button dialogSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSure == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // All four views were found. The root cast throws if the layout's root element is not a
      // LinearLayout.
      return new WellebexDialogCommonDoubleButtonBinding((LinearLayout) rootView, dialogCancel,
          dialogContent, dialogSure, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if dialogSure and dialogTitle are both absent, only dialogSure's resource name
    // appears, because the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
