/*
 * Wraps the shared address-input layout in typed fields. The layout holds a CustomEditText, an
 * area row made of a RelativeLayout with two TextViews, a plain View, and a TextView. Both inflate
 * overloads end in bind. bind looks up six IDs in order and returns an instance only when all of
 * them exist; otherwise it throws a NullPointerException that names the first missing one.
 */
package com.wellebex.user.databinding;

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

import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

public final class HsFragmentCommonAddressInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText addressET;

  @NonNull
  public final TextView areaHintView;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final TextView areaTV;

  /**
   * The field is typed as plain View, so the layout may use any view class for this ID, but only
   * View methods are available through the field.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView locationBtn;

  /**
   * Reached only from bind; each argument is a view that bind found to be non-null.
   */
  private HsFragmentCommonAddressInputBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText addressET, @NonNull TextView areaHintView,
      @NonNull RelativeLayout areaLayout, @NonNull TextView areaTV, @NonNull View dividerLine,
      @NonNull TextView locationBtn) {
    this.rootView = rootView;
    this.addressET = addressET;
    this.areaHintView = areaHintView;
    this.areaLayout = areaLayout;
    this.areaTV = areaTV;
    this.dividerLine = dividerLine;
    this.locationBtn = locationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentCommonAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentCommonAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_fragment_common_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentCommonAddressInputBinding bind(@NonNull View rootView) {
    int id;
    // Reassigning id before each lookup makes the error name exact. If areaTV is absent, id holds
    // R.id.areaTV, and dividerLine and locationBtn are never looked up.
    missingId: {
      id = R.id.addressET;
      CustomEditText addressET = ViewBindings.findChildViewById(rootView, id);
      if (addressET == null) {
        break missingId;
      }

      id = R.id.areaHintView;
      TextView areaHintView = ViewBindings.findChildViewById(rootView, id);
      if (areaHintView == null) {
        break missingId;
      }

      id = R.id.areaLayout;
      RelativeLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.areaTV;
      TextView areaTV = ViewBindings.findChildViewById(rootView, id);
      if (areaTV == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.locationBtn;
      TextView locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      return new HsFragmentCommonAddressInputBinding((LinearLayout) rootView, addressET,
          areaHintView, areaLayout, areaTV, dividerLine, locationBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
