/*
 * Wraps an inflated hs_hp_item_service_pack_list view and exposes its ConstraintLayout root, an
 * ImageView and three TextViews. Each inflate call hands the new root to bind. bind finds the four
 * children in a fixed order and either returns the binding or throws, naming the first missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemServicePackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView packIV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView titleTV;

  private HsHpItemServicePackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView packIV, @NonNull TextView subTitleTV, @NonNull TextView timeTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.packIV = packIV;
    this.subTitleTV = subTitleTV;
    this.timeTV = timeTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemServicePackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemServicePackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ConstraintLayout itself rather than the parent, which bind's
    // cast requires. A non-null parent is needed when attaching.
    View root = inflater.inflate(R.layout.hs_hp_item_service_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemServicePackListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // Lookups stop at the first miss. If timeTV is absent, packIV and subTitleTV are found, id
      // stays at R.id.timeTV, and titleTV is never searched.
      id = R.id.packIV;
      ImageView packIV = ViewBindings.findChildViewById(rootView, id);
      if (packIV == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new HsHpItemServicePackListBinding((ConstraintLayout) rootView, packIV, subTitleTV,
          timeTV, titleTV);
    }
    // The id left by the break is converted to its package:type/entry name so the exception names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
