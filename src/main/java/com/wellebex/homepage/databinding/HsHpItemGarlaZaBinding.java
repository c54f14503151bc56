/*
 * Wraps one inflated hs_hp_item_hos_info view tree and exposes its ShadowLayout root and five
 * child views as typed fields. Both inflate overloads end in bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when all five are found; otherwise it throws,
 * naming the first missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.lihang.ShadowLayout;

public final class HsHpItemGarlaZaBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView featureTV;

  @NonNull
  public final RoundedImageView hosLogoIV;

  @NonNull
  public final TextView hosNameTV;

  @NonNull
  public final TextView natureTV;

  @NonNull
  public final LinearLayout subLayout;

  private HsHpItemGarlaZaBinding(@NonNull ShadowLayout rootView, @NonNull TextView featureTV,
      @NonNull RoundedImageView hosLogoIV, @NonNull TextView hosNameTV, @NonNull TextView natureTV,
      @NonNull LinearLayout subLayout) {
    this.rootView = rootView;
    this.featureTV = featureTV;
    this.hosLogoIV = hosLogoIV;
    this.hosNameTV = hosNameTV;
    this.natureTV = natureTV;
    this.subLayout = subLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemGarlaZaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemGarlaZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the item's own root rather than the
    // parent, which bind needs for its cast. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.hs_hp_item_hos_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemGarlaZaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      id = R.id.featureTV;
      TextView featureTV = ViewBindings.findChildViewById(rootView, id);
      if (featureTV == null) {
        break missingId;
      }

      id = R.id.hosLogoIV;
      RoundedImageView hosLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (hosLogoIV == null) {
        break missingId;
      }

      id = R.id.hosNameTV;
      TextView hosNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hosNameTV == null) {
        break missingId;
      }

      id = R.id.natureTV;
      TextView natureTV = ViewBindings.findChildViewById(rootView, id);
      if (natureTV == null) {
        break missingId;
      }

      id = R.id.subLayout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a com.lihang ShadowLayout throws
      // ClassCastException instead of the missing-view error.
      return new HsHpItemGarlaZaBinding((ShadowLayout) rootView, featureTV, hosLogoIV, hosNameTV,
          natureTV, subLayout);
    }
    // id still holds the ID whose lookup failed. For example, if hosNameTV is absent, featureTV
    // and hosLogoIV are found, the break leaves id at R.id.hosNameTV, and the message ends with
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
