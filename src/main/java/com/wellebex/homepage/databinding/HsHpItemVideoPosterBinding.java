/*
 * Wraps the hs_hp_item_video_poster layout, whose root is a ShadowLayout, in typed fields. inflate
 * creates the view tree and passes its root to bind. bind looks up every required descendant by
 * ID, including the card and content containers as well as the images and texts. It returns a
 * binding only if every lookup succeeds. When one fails, bind throws an exception naming the first
 * ID that could not be found.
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

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;
import com.lihang.ShadowLayout;

public final class HsHpItemVideoPosterBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverIV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ImageView videoIcon;

  private HsHpItemVideoPosterBinding(@NonNull ShadowLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView coverIV, @NonNull TextView subTitleTV, @NonNull TextView titleTV,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.coverIV = coverIV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemVideoPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemVideoPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    // Passing parent to the inflater with attach set to false only sets up the root's layout
    // params.
    View root = inflater.inflate(R.layout.hs_hp_item_video_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemVideoPosterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each lookup searches the whole subtree under the root, so the order here does not depend
      // on how the views are nested. It only decides which ID is reported first when several are
      // missing.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // findChildViewById returns whatever view has this ID. If that view is not a
      // ConstraintLayout, the assignment throws ClassCastException instead of reaching the
      // missing-ID path.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverIV;
      ImageView coverIV = ViewBindings.findChildViewById(rootView, id);
      if (coverIV == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. So if the root is not a ShadowLayout,
      // that fails here, after any missing child has already been reported.
      return new HsHpItemVideoPosterBinding((ShadowLayout) rootView, cardView, contentLayout,
          coverIV, subTitleTV, titleTV, videoIcon);
    }
    // Example: if only videoIcon is missing, the first five lookups pass. id is then left as
    // R.id.videoIcon, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
