/*
 * Wraps the three-image card layout: the layout is either inflated here or passed in already
 * inflated, and both paths end in bind. bind looks up the grid and its three card children by ID
 * and stores them, together with the CardView root, in final fields of a new holder. A missing
 * child stops construction with an exception that names that child.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;

public final class HsHpTemplate3ImageVarietyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final MaterialCardView imgFuncIV1;

  @NonNull
  public final MaterialCardView imgFuncIV2;

  @NonNull
  public final MaterialCardView imgFuncIV3;

  private HsHpTemplate3ImageVarietyBinding(@NonNull CardView rootView,
      @NonNull GridLayout gridLayout, @NonNull MaterialCardView imgFuncIV1,
      @NonNull MaterialCardView imgFuncIV2, @NonNull MaterialCardView imgFuncIV3) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.imgFuncIV1 = imgFuncIV1;
    this.imgFuncIV2 = imgFuncIV2;
    this.imgFuncIV3 = imgFuncIV3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplate3ImageVarietyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplate3ImageVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set to true it returns the parent
    // instead of the layout root, and bind would then search the wrong tree; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.hs_hp_template_3_image_variety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplate3ImageVarietyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched, so
    // the exception names the first missing view in the order gridLayout, imgFuncIV1, imgFuncIV2,
    // imgFuncIV3.
    missingId: {
      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.imgFuncIV1;
      MaterialCardView imgFuncIV1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFuncIV1 == null) {
        break missingId;
      }

      id = R.id.imgFuncIV2;
      MaterialCardView imgFuncIV2 = ViewBindings.findChildViewById(rootView, id);
      if (imgFuncIV2 == null) {
        break missingId;
      }

      id = R.id.imgFuncIV3;
      MaterialCardView imgFuncIV3 = ViewBindings.findChildViewById(rootView, id);
      if (imgFuncIV3 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a CardView fails this cast
      // with ClassCastException.
      return new HsHpTemplate3ImageVarietyBinding((CardView) rootView, gridLayout, imgFuncIV1,
          imgFuncIV2, imgFuncIV3);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
