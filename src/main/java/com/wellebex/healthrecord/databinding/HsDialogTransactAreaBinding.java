/*
 * Binds an area-picking dialog layout with cancel and OK text views plus province, city and region
 * wheels. The inflate overloads create the tree and pass it to bind. bind resolves the five ids
 * under the root in order and returns the binding only when all are present. The cancel and OK
 * lookups use the same patDialogCancel and patDialogOK ids as the date-wheel dialog binding, so
 * both layouts carry those ids.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;
import com.wellebex.ui.wheel.WheelVerticalView;

public final class HsDialogTransactAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final WheelVerticalView cityWheel;

  @NonNull
  public final WheelVerticalView provinceWheel;

  @NonNull
  public final WheelVerticalView regionWheel;

  /**
   * The three wheels are all WheelVerticalView and are passed by position. Their order here (city,
   * province, region) must match the call in bind, or fields would be mixed up without any compile
   * error.
   */
  private HsDialogTransactAreaBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cancelText, @NonNull TextView okText, @NonNull WheelVerticalView cityWheel,
      @NonNull WheelVerticalView provinceWheel, @NonNull WheelVerticalView regionWheel) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.okText = okText;
    this.cityWheel = cityWheel;
    this.provinceWheel = provinceWheel;
    this.regionWheel = regionWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsDialogTransactAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogTransactAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes during inflation. Attaching
    // happens afterwards through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_dialog_transact_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogTransactAreaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.patDialogCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.patDialogOK;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // The wheels are looked up in the order city, province, region. If more than one wheel is
      // absent, the city id is the one reported.
      id = R.id.transactWheelCity;
      WheelVerticalView cityWheel = ViewBindings.findChildViewById(rootView, id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.transactWheelProvince;
      WheelVerticalView provinceWheel = ViewBindings.findChildViewById(rootView, id);
      if (provinceWheel == null) {
        break missingId;
      }

      id = R.id.transactWheelRegion;
      WheelVerticalView regionWheel = ViewBindings.findChildViewById(rootView, id);
      if (regionWheel == null) {
        break missingId;
      }

      return new HsDialogTransactAreaBinding((LinearLayout) rootView, cancelText, okText, cityWheel,
          provinceWheel, regionWheel);
    }
    // getResourceName yields the full package:id/name form. A missing transactWheelRegion, for
    // example, produces a message ending in id/transactWheelRegion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
