/*
 * Wraps the hs_hp_item_switch_verion layout in typed fields. inflate builds the view tree and
 * passes its root to bind. bind checks each required child by ID and either returns a binding or
 * throws. Only bind creates instances, and each field is set once in the constructor.
 */
package com.wellebex.homepage.databinding;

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

import com.wellebex.homepage.R;

public final class HsHpItemSwitchVerionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView versionNameTV;

  private HsHpItemSwitchVerionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView iconIV, @NonNull TextView titleTV, @NonNull TextView versionNameTV) {
    this.rootView = rootView;
    // layout holds the same object as rootView, because bind takes it by casting the root rather
    // than by an ID lookup.
    this.layout = layout;
    this.iconIV = iconIV;
    this.titleTV = titleTV;
    this.versionNameTV = versionNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemSwitchVerionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemSwitchVerionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // without adding it. The view is added just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_item_switch_verion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemSwitchVerionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException and not with the missing-ID error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.versionNameTV;
      TextView versionNameTV = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTV == null) {
        break missingId;
      }

      return new HsHpItemSwitchVerionBinding((LinearLayout) rootView, layout, iconIV, titleTV,
          versionNameTV);
    }
    // id still holds the ID whose lookup failed. For example, if titleTV and versionNameTV are
    // both absent, iconIV is found, then id becomes R.id.titleTV and the break fires, so only
    // titleTV is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
