/*
 * Holds typed references to the views of the address-edit layout. Both inflate overloads inflate
 * the layout and hand its root to bind, which can also be called on a root inflated elsewhere.
 * bind looks up six child IDs in a fixed order and builds an instance only if all of them are
 * found; otherwise it throws, naming the first missing ID. The references are set once, in the
 * private constructor.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.switchbtn.ToggleButton;
import com.wellebex.user.R;

public final class HsActivityAddressModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addressFragment;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView shadowBtn;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final CustomEditText userTvName;

  @NonNull
  public final CustomEditText userTvPhone;

  private HsActivityAddressModifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addressFragment, @NonNull TextView deleteBtn,
      @NonNull TextView shadowBtn, @NonNull ToggleButton toggleButton,
      @NonNull CustomEditText userTvName, @NonNull CustomEditText userTvPhone) {
    this.rootView = rootView;
    this.addressFragment = addressFragment;
    this.deleteBtn = deleteBtn;
    this.shadowBtn = shadowBtn;
    this.toggleButton = toggleButton;
    this.userTvName = userTvName;
    this.userTvPhone = userTvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityAddressModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityAddressModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root itself rather than the parent,
    // which is what bind needs. addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.hs_activity_address_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityAddressModifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. For example,
    // if deleteBtn is absent, id equals R.id.deleteBtn and the views after it are never looked up.
    missingId: {
      id = R.id.addressFragment;
      FrameLayout addressFragment = ViewBindings.findChildViewById(rootView, id);
      if (addressFragment == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.shadowBtn;
      TextView shadowBtn = ViewBindings.findChildViewById(rootView, id);
      if (shadowBtn == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.userTvName;
      CustomEditText userTvName = ViewBindings.findChildViewById(rootView, id);
      if (userTvName == null) {
        break missingId;
      }

      id = R.id.userTvPhone;
      CustomEditText userTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (userTvPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HsActivityAddressModifyBinding((LinearLayout) rootView, addressFragment,
          deleteBtn, shadowBtn, toggleButton, userTvName, userTvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
