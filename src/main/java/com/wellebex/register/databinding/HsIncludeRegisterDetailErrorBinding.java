/*
 * Binds the views of the register detail error layout: an ImageView and two TextViews under a
 * LinearLayout root, with errorContainer bound to that root. Both inflate overloads end in bind,
 * which either returns a complete instance or throws naming the first absent id.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class HsIncludeRegisterDetailErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id regEmptyIV; regEmptyTxt and regErrorTxt come from regEmptyTV and
   * regErrorTV.
   */
  @NonNull
  public final ImageView regEmptyIcon;

  @NonNull
  public final TextView regEmptyTxt;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView regErrorTxt;

  private HsIncludeRegisterDetailErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView regEmptyIcon, @NonNull TextView regEmptyTxt,
      @NonNull LinearLayout errorContainer, @NonNull TextView regErrorTxt) {
    this.rootView = rootView;
    this.regEmptyIcon = regEmptyIcon;
    this.regEmptyTxt = regEmptyTxt;
    this.errorContainer = errorContainer;
    this.regErrorTxt = regErrorTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeRegisterDetailErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeRegisterDetailErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate plus a manual addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_register_detail_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeRegisterDetailErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.regEmptyIV;
      ImageView regEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (regEmptyIcon == null) {
        break missingId;
      }

      id = R.id.regEmptyTV;
      TextView regEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (regEmptyTxt == null) {
        break missingId;
      }

      // The root itself, not a lookup; this cast runs before the regErrorTV search, so a root of
      // another type throws ClassCastException even when that id is also absent.
      LinearLayout errorContainer = (LinearLayout) rootView;

      id = R.id.regErrorTV;
      TextView regErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (regErrorTxt == null) {
        break missingId;
      }

      return new HsIncludeRegisterDetailErrorBinding((LinearLayout) rootView, regEmptyIcon,
          regEmptyTxt, errorContainer, regErrorTxt);
    }
    // Example: if only regErrorTV is absent, the first two lookups succeed, id holds
    // R.id.regErrorTV, and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
