/*
 * Binds a LinearLayout root that holds two tile sub-layouts and a divider view. Each tile is
 * wrapped in HsHpTemplateImageTileGridlayoutBinding, so each must itself be a LinearLayout
 * containing gridLayout, imageView and titleView. bind finds and binds tile one, then tile two,
 * then finds the divider, and throws at the first view that is absent.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplatePairImageTileGridlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HsHpTemplateImageTileGridlayoutBinding imgGridTitleLayout1;

  @NonNull
  public final HsHpTemplateImageTileGridlayoutBinding imgGridTitleLayout2;

  @NonNull
  public final View imgTitleDividerView;

  private HsHpTemplatePairImageTileGridlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HsHpTemplateImageTileGridlayoutBinding imgGridTitleLayout1,
      @NonNull HsHpTemplateImageTileGridlayoutBinding imgGridTitleLayout2,
      @NonNull View imgTitleDividerView) {
    this.rootView = rootView;
    this.imgGridTitleLayout1 = imgGridTitleLayout1;
    this.imgGridTitleLayout2 = imgGridTitleLayout2;
    this.imgTitleDividerView = imgTitleDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplatePairImageTileGridlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplatePairImageTileGridlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_pair_image_tile_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplatePairImageTileGridlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.imgGridTitleLayout1;
      View imgGridTitleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGridTitleLayout1 == null) {
        break missingId;
      }
      // Binding the tile here checks its own three children before the second tile is even looked
      // up; if one is absent, the tile's bind throws with that inner id, for instance one ending
      // in id/titleView, not with this method's message.
      HsHpTemplateImageTileGridlayoutBinding binding_imgGridTitleLayout1 = HsHpTemplateImageTileGridlayoutBinding.bind(imgGridTitleLayout1);

      id = R.id.imgGridTitleLayout2;
      View imgGridTitleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (imgGridTitleLayout2 == null) {
        break missingId;
      }
      HsHpTemplateImageTileGridlayoutBinding binding_imgGridTitleLayout2 = HsHpTemplateImageTileGridlayoutBinding.bind(imgGridTitleLayout2);

      id = R.id.imgTitleDividerView;
      // The divider is looked up last, so its absence is reported only when both tiles were bound
      // without error.
      View imgTitleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleDividerView == null) {
        break missingId;
      }

      // The outer root is cast only now, so a root that is not a LinearLayout fails after both
      // tiles and the divider were found.
      return new HsHpTemplatePairImageTileGridlayoutBinding((LinearLayout) rootView,
          binding_imgGridTitleLayout1, binding_imgGridTitleLayout2, imgTitleDividerView);
    }
    // id here is one of the three outer ids, because any failure inside a tile has already thrown
    // from that tile's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
