/*
 * Wraps the LinearLayout inflated from hs_include_pat_info_bottom and exposes eight of its views
 * as final fields, so callers reach them without repeated lookups. Both inflate overloads build
 * the view tree and hand it to bind. bind resolves every child id and then builds the instance
 * through the private constructor. The root itself doubles as container, so getRoot() and
 * container return the same object. If the layout lacks any looked-up id, bind stops with a
 * NullPointerException naming that id rather than returning a half-filled binding.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.multimedia.R;

public final class HsIncludePatInfoBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same LinearLayout object as the public container field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView acceptBtn;

  @NonNull
  public final TextView acceptTV;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView changeTimeBtn;

  @NonNull
  public final TextView changeTimeTV;

  @NonNull
  public final MaterialCardView refuseBtn;

  @NonNull
  public final TextView refuseTV;

  @NonNull
  public final TextView tipTV;

  private HsIncludePatInfoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView acceptBtn, @NonNull TextView acceptTV,
      @NonNull LinearLayout container, @NonNull MaterialCardView changeTimeBtn,
      @NonNull TextView changeTimeTV, @NonNull MaterialCardView refuseBtn,
      @NonNull TextView refuseTV, @NonNull TextView tipTV) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.acceptTV = acceptTV;
    this.container = container;
    this.changeTimeBtn = changeTimeBtn;
    this.changeTimeTV = changeTimeTV;
    this.refuseBtn = refuseBtn;
    this.refuseTV = refuseTV;
    this.tipTV = tipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below. parent,
    // when given, still supplies the root's layout params. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.hs_include_pat_info_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.acceptBtn;
      // findChildViewById searches the descendants of rootView, not rootView itself. The order of
      // these lookups decides which id is reported when several are missing: with both refuseBtn
      // and tipTV absent, only refuseBtn is named.
      MaterialCardView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.acceptTV;
      TextView acceptTV = ViewBindings.findChildViewById(rootView, id);
      if (acceptTV == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.changeTimeBtn;
      MaterialCardView changeTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeBtn == null) {
        break missingId;
      }

      id = R.id.changeTimeTV;
      TextView changeTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeTV == null) {
        break missingId;
      }

      id = R.id.refuseBtn;
      MaterialCardView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.refuseTV;
      TextView refuseTV = ViewBindings.findChildViewById(rootView, id);
      if (refuseTV == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      return new HsIncludePatInfoBottomBinding((LinearLayout) rootView, acceptBtn, acceptTV,
          container, changeTimeBtn, changeTimeTV, refuseBtn, refuseTV, tipTV);
    }
    // getResourceName turns the first id that was not found into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
