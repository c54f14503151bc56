/*
 * Binds the hs_dialog_province_wheel layout, a LinearLayout with cancel and OK TextViews and a
 * WheelVerticalView, to typed fields. Either inflate path ends in bind, which resolves
 * patDialogCancel, patDialogOK and patDialogWVOne in order. It throws naming the first absent ID,
 * and the binding keeps only these references.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;
import com.wellebex.ui.wheel.WheelVerticalView;

public final class HsDialogProvinceWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from R.id.patDialogCancel; its partner okTextView comes from R.id.patDialogOK.
   */
  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView okTextView;

  /**
   * Filled from R.id.patDialogWVOne and checked last, so it is reported missing only when both
   * TextViews were found.
   */
  @NonNull
  public final WheelVerticalView wheelView;

  private HsDialogProvinceWheelBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cancelTextView, @NonNull TextView okTextView,
      @NonNull WheelVerticalView wheelView) {
    this.rootLayout = rootLayout;
    this.cancelTextView = cancelTextView;
    this.okTextView = okTextView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsDialogProvinceWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogProvinceWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, a null parent is allowed and the root stays detached.
    View root = inflater.inflate(R.layout.hs_dialog_province_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogProvinceWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.patDialogCancel;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.patDialogOK;
      TextView okTextView = ViewBindings.findChildViewById(rootView, id);
      if (okTextView == null) {
        break missingId;
      }

      id = R.id.patDialogWVOne;
      WheelVerticalView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, so no field of a returned binding is
      // null.
      return new HsDialogProvinceWheelBinding((LinearLayout) rootView, cancelTextView, okTextView,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
