/*
 * Inflates or wraps the hs_hp_template_folding_expansion layout, whose root is a LinearLayout, and
 * exposes four children: one ImageView, one LinearLayout and two TextViews. Callers can either
 * inflate, optionally attaching to a parent, or pass an existing view to bind. Both paths end in
 * bind, which must find all four children before it builds the holder with its final fields.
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

public final class HsHpTemplateFoldingExpansionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView blockIvArrow;

  @NonNull
  public final LinearLayout blockLlBtn;

  @NonNull
  public final TextView blockTvExpansion;

  @NonNull
  public final TextView summaryTV;

  private HsHpTemplateFoldingExpansionBinding(@NonNull LinearLayout root,
      @NonNull ImageView blockIvArrow, @NonNull LinearLayout blockLlBtn,
      @NonNull TextView blockTvExpansion, @NonNull TextView summaryTV) {
    this.root = root;
    this.blockIvArrow = blockIvArrow;
    this.blockLlBtn = blockLlBtn;
    this.blockTvExpansion = blockTvExpansion;
    this.summaryTV = summaryTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateFoldingExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateFoldingExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout's own root, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.hs_hp_template_folding_expansion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateFoldingExpansionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Children are checked in a fixed order and the first absent one is reported. If blockLlBtn is
    // missing, id still holds its value at the break, so the message names blockLlBtn even when
    // blockTvExpansion and summaryTV are missing too.
    missingId: {
      id = R.id.blockIvArrow;
      ImageView blockIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (blockIvArrow == null) {
        break missingId;
      }

      id = R.id.blockLlBtn;
      LinearLayout blockLlBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockLlBtn == null) {
        break missingId;
      }

      id = R.id.blockTvExpansion;
      TextView blockTvExpansion = ViewBindings.findChildViewById(rootView, id);
      if (blockTvExpansion == null) {
        break missingId;
      }

      id = R.id.summaryTV;
      TextView summaryTV = ViewBindings.findChildViewById(rootView, id);
      if (summaryTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new HsHpTemplateFoldingExpansionBinding((LinearLayout) rootView, blockIvArrow,
          blockLlBtn, blockTvExpansion, summaryTV);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
