/*
 * Gives typed access to a tile layout whose root is a LinearLayout and which holds a GridLayout,
 * an ImageView and a MaterialCardView. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up each child by id in a fixed order, stops at the first absent one and throws
 * with that id's name. bind can also wrap a root the caller inflated some other way, and the
 * fields are final, so a binding always refers to the views of one layout instance.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;

public final class HsHpTemplateImageTileGridlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView titleView;

  private HsHpTemplateImageTileGridlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull ImageView imageView,
      @NonNull MaterialCardView titleView) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateImageTileGridlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateImageTileGridlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than parent,
    // and bind sees the layout's own root; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hs_hp_template_image_tile_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateImageTileGridlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialCardView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new HsHpTemplateImageTileGridlayoutBinding((LinearLayout) rootView, gridLayout,
          imageView, titleView);
    }
    // id still holds the id whose lookup failed, so the message reads "Missing required view with
    // ID: " followed by a package:type/entry name ending in id/imageView, for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
