/*
 * Binds the hs_dialog_date_select layout: a LinearLayout root with two TextViews, dialogTvCancel
 * and dialogTvConfirm, and three WheelVerticalView children. The inflate overloads inflate the
 * layout and pass it to bind, which resolves the five children by id and throws if any is absent,
 * so a returned binding always holds non-null views. Callers read the public final fields, and the
 * binding adds no behaviour of its own.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.special.R;
import com.wellebex.ui.wheel.WheelVerticalView;

public final class HsDialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvConfirm;

  /**
   * All three wheel fields share the WheelVerticalView type, so each must be declared with that
   * class or a subclass in the layout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelVerticalView wheelViewDate;

  @NonNull
  public final WheelVerticalView wheelViewDayType;

  @NonNull
  public final WheelVerticalView wheelViewYear;

  private HsDialogDateSelectBinding(@NonNull LinearLayout root, @NonNull TextView dialogTvCancel,
      @NonNull TextView dialogTvConfirm, @NonNull WheelVerticalView wheelViewDate,
      @NonNull WheelVerticalView wheelViewDayType, @NonNull WheelVerticalView wheelViewYear) {
    this.root = root;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvConfirm = dialogTvConfirm;
    this.wheelViewDate = wheelViewDate;
    this.wheelViewDayType = wheelViewDayType;
    this.wheelViewYear = wheelViewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsDialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only; attaching waits for the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_dialog_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogDateSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: cancel, confirm, then the wheels for date, day type and year. The
    // first missing view ends the block with id left pointing at it; for example, it reports
    // wheelViewDayType when only that wheel is absent.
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

      id = R.id.wheelViewDate;
      WheelVerticalView wheelViewDate = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDate == null) {
        break missingId;
      }

      id = R.id.wheelViewDayType;
      WheelVerticalView wheelViewDayType = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDayType == null) {
        break missingId;
      }

      id = R.id.wheelViewYear;
      WheelVerticalView wheelViewYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewYear == null) {
        break missingId;
      }

      return new HsDialogDateSelectBinding((LinearLayout) rootView, dialogTvCancel,
          dialogTvConfirm, wheelViewDate, wheelViewDayType, wheelViewYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
