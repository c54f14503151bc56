/*
 * Wraps the hs_hp_template_2_image layout, whose root is a CardView, in typed fields. inflate
 * creates the view tree and passes it to bind. bind looks up the grid and the two image views by
 * ID and returns the binding only when all three exist. If one is absent, bind throws an exception
 * naming the first absent ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplate2ImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView imgFuncIV2;

  @NonNull
  public final ImageView imgFuncIV3;

  /**
   * The two ImageView parameters share a type, so passing them in the wrong order would compile
   * but swap the views.
   */
  private HsHpTemplate2ImageBinding(@NonNull CardView rootView, @NonNull GridLayout gridLayout,
      @NonNull ImageView imgFuncIV2, @NonNull ImageView imgFuncIV3) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.imgFuncIV2 = imgFuncIV2;
    this.imgFuncIV3 = imgFuncIV3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplate2ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplate2ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because the root is added to it below.
    View root = inflater.inflate(R.layout.hs_hp_template_2_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplate2ImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.gridLayout;
      // Lookups search the subtree under rootView and skip the root itself. The result is assigned
      // to GridLayout, so a view of another class with this ID throws ClassCastException.
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.imgFuncIV2;
      ImageView imgFuncIV2 = ViewBindings.findChildViewById(rootView, id);
      if (imgFuncIV2 == null) {
        break missingId;
      }

      id = R.id.imgFuncIV3;
      ImageView imgFuncIV3 = ViewBindings.findChildViewById(rootView, id);
      if (imgFuncIV3 == null) {
        break missingId;
      }

      // The CardView cast is applied only after all three lookups pass.
      return new HsHpTemplate2ImageBinding((CardView) rootView, gridLayout, imgFuncIV2, imgFuncIV3);
    }
    // Example: if imgFuncIV3 alone is missing, gridLayout and imgFuncIV2 are found. id is then
    // left as R.id.imgFuncIV3, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
