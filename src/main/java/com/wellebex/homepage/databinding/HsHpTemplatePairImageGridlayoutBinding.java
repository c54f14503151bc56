/*
 * Binds a LinearLayout root that holds a divider view and two included sub-layouts, each wrapped
 * in its own HsHpTemplateGridlayoutBinding. bind finds the divider, then finds and binds the first
 * sub-layout, then the second, so the nested bindings are built during this one call. Callers
 * reach the inner views through imgGridLayout1 and imgGridLayout2 rather than through fields of
 * this class.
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

public final class HsHpTemplatePairImageGridlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imgDividerView;

  @NonNull
  public final HsHpTemplateGridlayoutBinding imgGridLayout1;

  @NonNull
  public final HsHpTemplateGridlayoutBinding imgGridLayout2;

  private HsHpTemplatePairImageGridlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View imgDividerView, @NonNull HsHpTemplateGridlayoutBinding imgGridLayout1,
      @NonNull HsHpTemplateGridlayoutBinding imgGridLayout2) {
    this.rootView = rootView;
    this.imgDividerView = imgDividerView;
    this.imgGridLayout1 = imgGridLayout1;
    this.imgGridLayout2 = imgGridLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplatePairImageGridlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplatePairImageGridlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_pair_image_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplatePairImageGridlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      // Lookups run in this order, so the divider is the one reported when it and a sub-layout are
      // both absent.
      id = R.id.imgDividerView;
      View imgDividerView = ViewBindings.findChildViewById(rootView, id);
      if (imgDividerView == null) {
        break missingId;
      }

      id = R.id.imgGridLayout1;
      View imgGridLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGridLayout1 == null) {
        break missingId;
      }
      // The found view is bound at once, before imgGridLayout2 is looked up; any exception from
      // this inner bind leaves this method unchanged instead of producing the missing-view message
      // below.
      HsHpTemplateGridlayoutBinding binding_imgGridLayout1 = HsHpTemplateGridlayoutBinding.bind(imgGridLayout1);

      id = R.id.imgGridLayout2;
      View imgGridLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (imgGridLayout2 == null) {
        break missingId;
      }
      HsHpTemplateGridlayoutBinding binding_imgGridLayout2 = HsHpTemplateGridlayoutBinding.bind(imgGridLayout2);

      // Only the outer root is cast here; both sub-layout views went to the inner binds as plain
      // View.
      return new HsHpTemplatePairImageGridlayoutBinding((LinearLayout) rootView, imgDividerView,
          binding_imgGridLayout1, binding_imgGridLayout2);
    }
    // The name is that of an outer id, such as one ending in id/imgGridLayout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
