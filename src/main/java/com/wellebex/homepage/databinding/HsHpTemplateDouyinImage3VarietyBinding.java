/*
 * Wraps a three-cell grid layout whose GridLayout root is also exposed as gridLayout. inflate
 * creates the tree and passes it to bind. bind finds the three card cells by ID, then casts the
 * root, and builds the holder only when every cell is present. Otherwise it throws with the name
 * of the first missing cell.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;

public final class HsHpTemplateDouyinImage3VarietyBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final MaterialCardView gridItemView1;

  @NonNull
  public final MaterialCardView gridItemView2;

  @NonNull
  public final MaterialCardView gridItemView3;

  /**
   * The same object as the root, exposed under its own name.
   */
  @NonNull
  public final GridLayout gridLayout;

  private HsHpTemplateDouyinImage3VarietyBinding(@NonNull GridLayout rootView,
      @NonNull MaterialCardView gridItemView1, @NonNull MaterialCardView gridItemView2,
      @NonNull MaterialCardView gridItemView3, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.gridItemView1 = gridItemView1;
    this.gridItemView2 = gridItemView2;
    this.gridItemView3 = gridItemView3;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateDouyinImage3VarietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateDouyinImage3VarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the grid root itself reaches bind.
    View root = inflater.inflate(R.layout.hs_hp_template_douyin_image_3_variety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateDouyinImage3VarietyBinding bind(@NonNull View rootView) {
    int id;
    // The cells are checked in order 1, 2, 3. If only cell 2 is missing, id is R.id.gridItemView2
    // at the break, and the message names it.
    missingId: {
      id = R.id.gridItemView1;
      MaterialCardView gridItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridItemView1 == null) {
        break missingId;
      }

      id = R.id.gridItemView2;
      MaterialCardView gridItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (gridItemView2 == null) {
        break missingId;
      }

      id = R.id.gridItemView3;
      MaterialCardView gridItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (gridItemView3 == null) {
        break missingId;
      }

      // The root cast happens only after all cells are found, so a missing cell is reported before
      // a wrong root type is.
      GridLayout gridLayout = (GridLayout) rootView;

      // The root and gridLayout are the same GridLayout.
      return new HsHpTemplateDouyinImage3VarietyBinding((GridLayout) rootView, gridItemView1,
          gridItemView2, gridItemView3, gridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
