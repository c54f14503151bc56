/*
 * Binds the wellebex_bridge_ocrinfo_dialog layout to five typed TextView fields under a
 * LinearLayout root. Either inflate overload builds the tree and delegates to bind. bind looks up
 * each child by id in a fixed order and throws NullPointerException naming the first id it cannot
 * find. Callers show getRoot and then read or set text on the fields.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

/**
 * Holds no state beyond the view references, and every reference is final, so one instance stays
 * tied to one inflated tree.
 */
public final class WellebexBridgeOcrinfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView againAuthTV;

  @NonNull
  public final TextView cancelInfoTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView modifyInfoTV;

  @NonNull
  public final TextView titleTV;

  private WellebexBridgeOcrinfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView againAuthTV, @NonNull TextView cancelInfoTV, @NonNull TextView contentTV,
      @NonNull TextView modifyInfoTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.againAuthTV = againAuthTV;
    this.cancelInfoTV = cancelInfoTV;
    this.contentTV = contentTV;
    this.modifyInfoTV = modifyInfoTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is stored privately and exposed only through this override, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static WellebexBridgeOcrinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeOcrinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false. The attachToParent flag is honoured below, so the
    // returned view is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.wellebex_bridge_ocrinfo_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeOcrinfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared throw below. id keeps the
    // last value assigned, the one whose lookup returned null.
    missingId: {
      id = R.id.againAuthTV;
      // The lookup yields null when no view under rootView carries this id. A view with the id but
      // not a TextView throws ClassCastException on assignment.
      TextView againAuthTV = ViewBindings.findChildViewById(rootView, id);
      if (againAuthTV == null) {
        break missingId;
      }

      id = R.id.cancelInfoTV;
      TextView cancelInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoTV == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.modifyInfoTV;
      TextView modifyInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        // Order matters only for the error: if both contentTV and titleTV are missing, contentTV
        // is reported because it is checked first.
        break missingId;
      }

      // Only reached when all five views are present. rootView must really be a LinearLayout or
      // this cast throws.
      return new WellebexBridgeOcrinfoDialogBinding((LinearLayout) rootView, againAuthTV,
          cancelInfoTV, contentTV, modifyInfoTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of id, for example "Missing
    // required view with ID: " followed by the name of againAuthTV's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
