/*
 * Binds a date-picking dialog layout with cancel and OK text views and three WheelVerticalView
 * wheels. inflate creates the tree from the layout resource and, when asked, attaches it to the
 * given parent before calling bind. bind resolves the ids in order and constructs the binding only
 * when every view exists. Otherwise it throws with the resource name of the first missing id.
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

public final class HsDialogDateWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final WheelVerticalView wheelOne;

  @NonNull
  public final WheelVerticalView wheelThree;

  @NonNull
  public final WheelVerticalView wheelTwo;

  /**
   * Parameters are ordered one, three, two, matching the lookup order in bind. All three wheels
   * share one type, so a swapped argument would still compile but bind the wrong wheel to a field.
   */
  private HsDialogDateWheelBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelText,
      @NonNull TextView okText, @NonNull WheelVerticalView wheelOne,
      @NonNull WheelVerticalView wheelThree, @NonNull WheelVerticalView wheelTwo) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.okText = okText;
    this.wheelOne = wheelOne;
    this.wheelThree = wheelThree;
    this.wheelTwo = wheelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsDialogDateWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogDateWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_dialog_date_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogDateWheelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.patDialogCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The id is reassigned before each lookup, so at any break it names exactly the view that
      // was not found.
      id = R.id.patDialogOK;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.patDialogWVOne;
      WheelVerticalView wheelOne = ViewBindings.findChildViewById(rootView, id);
      if (wheelOne == null) {
        break missingId;
      }

      id = R.id.patDialogWVThree;
      WheelVerticalView wheelThree = ViewBindings.findChildViewById(rootView, id);
      if (wheelThree == null) {
        break missingId;
      }

      id = R.id.patDialogWVTwo;
      WheelVerticalView wheelTwo = ViewBindings.findChildViewById(rootView, id);
      if (wheelTwo == null) {
        break missingId;
      }

      // The wheel arguments are positional, and wheelThree comes before wheelTwo here to line up
      // with the constructor's parameter order.
      return new HsDialogDateWheelBinding((LinearLayout) rootView, cancelText, okText, wheelOne,
          wheelThree, wheelTwo);
    }
    // For example, if patDialogWVThree is missing while patDialogWVOne was found, the message
    // names patDialogWVThree. patDialogWVTwo is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
