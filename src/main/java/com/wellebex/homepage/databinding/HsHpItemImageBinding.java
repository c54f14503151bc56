/*
 * Wraps an inflated hs_hp_item_image view and exposes its MaterialCardView root, one ImageView,
 * and the card again under the name cardView. bind finds the image by ID and reuses the root for
 * the card field, then returns the binding or throws, naming the missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;

public final class HsHpItemImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This holds the same object as rootView, so changes made through cardView apply to the view
   * that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  private HsHpItemImageBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, which the cast in bind depends on.
    // parent, when present, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.hs_hp_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than looked up. findChildViewById
      // searches only descendants and would return null for it.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new HsHpItemImageBinding((MaterialCardView) rootView, imageView, cardView);
    }
    // Only the image lookup can fail, so the message always names R.id.imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
