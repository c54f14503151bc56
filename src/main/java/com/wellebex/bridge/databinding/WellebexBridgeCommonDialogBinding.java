/*
 * Wraps the wellebex_bridge_common_dialog layout in typed fields. inflate() builds the layout and
 * hands the root to bind(), which checks the seven ids one after another. bind() either returns a
 * binding holding all seven views or throws with the name of the first id not found, and the final
 * fields never change after construction.
 */
package com.wellebex.bridge.databinding;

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

import com.wellebex.bridge.R;

/**
 * Binds wellebex_bridge_common_dialog: title row, content text, and agree and not-agree buttons
 * with divider views. Every view is required.
 */
public final class WellebexBridgeCommonDialogBinding implements ViewBinding {
  /**
   * bind() casts the root to LinearLayout, so a layout with a different root class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTV;

  /**
   * Plain View fields accept a view of any class with this id, while the TextView and
   * RelativeLayout lookups throw ClassCastException if the found view has another class.
   */
  @NonNull
  public final View btnLineView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView notAgreeTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RelativeLayout topRL;

  private WellebexBridgeCommonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTV, @NonNull View btnLineView, @NonNull TextView contentTV,
      @NonNull View lineView, @NonNull TextView notAgreeTV, @NonNull TextView titleTV,
      @NonNull RelativeLayout topRL) {
    this.rootView = rootView;
    this.agreeTV = agreeTV;
    this.btnLineView = btnLineView;
    this.contentTV = contentTV;
    this.lineView = lineView;
    this.notAgreeTV = notAgreeTV;
    this.titleTV = titleTV;
    this.topRL = topRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexBridgeCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root, which bind() needs; parent, if
    // given, only shapes the layout params, and attachToParent true requires it to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.wellebex_bridge_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeCommonDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, so the constructor is reached
    // only with all seven views.
    missingId: {
      // id is assigned before each search so it names the failing view; a missing lineView after
      // agreeTV, btnLineView and contentTV are found leaves R.id.lineView in id.
      id = R.id.agreeTV;
      TextView agreeTV = ViewBindings.findChildViewById(rootView, id);
      if (agreeTV == null) {
        break missingId;
      }

      id = R.id.btnLineView;
      View btnLineView = ViewBindings.findChildViewById(rootView, id);
      if (btnLineView == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.notAgreeTV;
      TextView notAgreeTV = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      return new WellebexBridgeCommonDialogBinding((LinearLayout) rootView, agreeTV, btnLineView,
          contentTV, lineView, notAgreeTV, titleTV, topRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
