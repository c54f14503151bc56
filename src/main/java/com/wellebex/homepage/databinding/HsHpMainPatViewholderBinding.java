/*
 * Wraps the hs_hp_main_pat_viewholder layout, whose root is a RelativeLayout, in typed fields.
 * inflate creates the view tree and passes it to bind. bind resolves ten descendants in a fixed
 * sequence and constructs the binding only after all ten are found. Any absent one causes bind to
 * throw an exception naming the first absent ID.
 */
package com.wellebex.homepage.databinding;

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

import com.wellebex.homepage.R;

public final class HsHpMainPatViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addPatHintTV;

  @NonNull
  public final TextView changePatBtn;

  @NonNull
  public final TextView jzCardBtn;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final LinearLayout patBtnLayout;

  @NonNull
  public final TextView patCardNOTV;

  @NonNull
  public final TextView patIdTV;

  @NonNull
  public final RelativeLayout patNameLayout;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView registerBtn;

  /**
   * The argument order must match the call in bind. Most parameters are TextView, so swapping two
   * of them would still compile but bind the wrong views.
   */
  private HsHpMainPatViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addPatHintTV, @NonNull TextView changePatBtn, @NonNull TextView jzCardBtn,
      @NonNull TextView loginBtn, @NonNull LinearLayout patBtnLayout,
      @NonNull TextView patCardNOTV, @NonNull TextView patIdTV,
      @NonNull RelativeLayout patNameLayout, @NonNull TextView patNameTV,
      @NonNull TextView registerBtn) {
    this.rootView = rootView;
    this.addPatHintTV = addPatHintTV;
    this.changePatBtn = changePatBtn;
    this.jzCardBtn = jzCardBtn;
    this.loginBtn = loginBtn;
    this.patBtnLayout = patBtnLayout;
    this.patCardNOTV = patCardNOTV;
    this.patIdTV = patIdTV;
    this.patNameLayout = patNameLayout;
    this.patNameTV = patNameTV;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpMainPatViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpMainPatViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_main_pat_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpMainPatViewholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.addPatHintTV;
      // Each lookup searches below rootView, not the root itself, and returns null if the root is
      // not a ViewGroup. In that case the first lookup fails and addPatHintTV is named.
      TextView addPatHintTV = ViewBindings.findChildViewById(rootView, id);
      if (addPatHintTV == null) {
        break missingId;
      }

      id = R.id.changePatBtn;
      TextView changePatBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePatBtn == null) {
        break missingId;
      }

      id = R.id.jzCardBtn;
      TextView jzCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (jzCardBtn == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.patBtnLayout;
      // Unlike the TextView lookups around it, this result must be a LinearLayout. A view of
      // another class with this ID throws ClassCastException here and is not reported as missing.
      LinearLayout patBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (patBtnLayout == null) {
        break missingId;
      }

      id = R.id.patCardNOTV;
      TextView patCardNOTV = ViewBindings.findChildViewById(rootView, id);
      if (patCardNOTV == null) {
        break missingId;
      }

      id = R.id.patIdTV;
      TextView patIdTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdTV == null) {
        break missingId;
      }

      id = R.id.patNameLayout;
      // This lookup must return a RelativeLayout. If the view with this ID is of another class,
      // the assignment throws ClassCastException.
      RelativeLayout patNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNameLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // The root is cast after all ten lookups, so a root that is not a RelativeLayout fails here
      // and not earlier.
      return new HsHpMainPatViewholderBinding((RelativeLayout) rootView, addPatHintTV,
          changePatBtn, jzCardBtn, loginBtn, patBtnLayout, patCardNOTV, patIdTV, patNameLayout,
          patNameTV, registerBtn);
    }
    // Example: if patIdTV and registerBtn are both missing, the first six lookups succeed. The
    // break fires with id set to R.id.patIdTV, so the message names only patIdTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
