/*
 * Typed view binding for the hs_fragment_in_hos_select layout. Its LinearLayout root holds
 * closeBtn and payTV text views, two RelativeLayouts named yesView and noneView, and an image view
 * for each of them. inflate builds the tree and passes it to bind, which resolves all six children
 * by id before calling the private constructor, so a built instance never holds a null view.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsFragmentInHosSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final ImageView noneSelectIV;

  @NonNull
  public final RelativeLayout noneView;

  @NonNull
  public final TextView payTV;

  @NonNull
  public final ImageView yesSelectIV;

  @NonNull
  public final RelativeLayout yesView;

  private HsFragmentInHosSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn,
      @NonNull ImageView noneSelectIV, @NonNull RelativeLayout noneView, @NonNull TextView payTV,
      @NonNull ImageView yesSelectIV, @NonNull RelativeLayout yesView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.noneSelectIV = noneSelectIV;
    this.noneView = noneView;
    this.payTV = payTV;
    this.yesSelectIV = yesSelectIV;
    this.yesView = yesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the new root is not attached anywhere and no container layout
   * params apply.
   */
  @NonNull
  public static HsFragmentInHosSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentInHosSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent still supplies layout params; the
    // add is done by hand afterwards. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.hs_fragment_in_hos_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentInHosSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in alphabetical order of the names. The first null breaks out with id still set
    // to that view's id, so only the earliest missing view is reported even if several are absent.
    missingId: {
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.noneSelectIV;
      ImageView noneSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (noneSelectIV == null) {
        break missingId;
      }

      id = R.id.noneView;
      RelativeLayout noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }

      id = R.id.payTV;
      TextView payTV = ViewBindings.findChildViewById(rootView, id);
      if (payTV == null) {
        break missingId;
      }

      id = R.id.yesSelectIV;
      ImageView yesSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (yesSelectIV == null) {
        break missingId;
      }

      id = R.id.yesView;
      RelativeLayout yesView = ViewBindings.findChildViewById(rootView, id);
      if (yesView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new HsFragmentInHosSelectBinding((LinearLayout) rootView, closeBtn, noneSelectIV,
          noneView, payTV, yesSelectIV, yesView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
