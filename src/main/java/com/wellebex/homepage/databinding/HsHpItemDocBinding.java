/*
 * Holds direct references to the views of an item laid out in a ConstraintLayout: a rounded logo
 * image, several text views, a label view and a rating bar with its layout. Callers can therefore
 * set content without repeated lookups. Either inflate method inflates the layout and passes the
 * root to bind, which resolves each required child by ID in a fixed order and fails on the first
 * one that is absent. All fields are final and set once in the private constructor, so a binding
 * refers to one view tree for its whole life.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.labelview.LabelView;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpItemDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * contentLayout is the same object as the root view, because bind casts rootView to fill both.
   * Changes made through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView docLogoImage;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final TextView docTitleText;

  @NonNull
  public final TextView goodAtText;

  @NonNull
  public final TextView hosNameText;

  @NonNull
  public final LabelView labelView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final LinearLayout ratingLayout;

  private HsHpItemDocBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView docLogoImage,
      @NonNull TextView docNameText, @NonNull TextView docTitleText, @NonNull TextView goodAtText,
      @NonNull TextView hosNameText, @NonNull LabelView labelView, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingCountText, @NonNull LinearLayout ratingLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.docLogoImage = docLogoImage;
    this.docNameText = docNameText;
    this.docTitleText = docTitleText;
    this.goodAtText = goodAtText;
    this.hosNameText = hosNameText;
    this.labelView = labelView;
    this.ratingBar = ratingBar;
    this.ratingCountText = ratingCountText;
    this.ratingLayout = ratingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the view is added
    // right after inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.hs_hp_item_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemDocBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.docLogoIV;
      // Each lookup overwrites id before searching, so at any break id holds the ID that just
      // failed. For example, if ratingBar is absent, the checks up to labelView pass and id is
      // R.id.ratingBar when control leaves the block.
      RoundedImageView docLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (docLogoImage == null) {
        break missingId;
      }

      id = R.id.docNameTV;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.docTitleTV;
      TextView docTitleText = ViewBindings.findChildViewById(rootView, id);
      if (docTitleText == null) {
        break missingId;
      }

      id = R.id.goodAtTV;
      TextView goodAtText = ViewBindings.findChildViewById(rootView, id);
      if (goodAtText == null) {
        break missingId;
      }

      id = R.id.hosNameTV;
      TextView hosNameText = ViewBindings.findChildViewById(rootView, id);
      if (hosNameText == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingCountTV;
      TextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountText == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      return new HsHpItemDocBinding((ConstraintLayout) rootView, contentLayout, docLogoImage,
          docNameText, docTitleText, goodAtText, hosNameText, labelView, ratingBar,
          ratingCountText, ratingLayout);
    }
    // getResourceName returns the full "package:type/entry" name, so the message names the missing
    // view's ID entry, such as one ending in ":id/ratingBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
