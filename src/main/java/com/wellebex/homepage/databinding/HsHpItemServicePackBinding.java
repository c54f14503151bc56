/*
 * Wraps an inflated hs_hp_item_service_pack view and exposes its ShadowLayout root, a nested
 * MaterialCardView, a cover ImageView and four TextViews. Inflation always ends in bind. bind
 * resolves the six children in a fixed order and either returns a complete binding or throws,
 * naming the first ID it could not find.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;
import com.lihang.ShadowLayout;

public final class HsHpItemServicePackBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Unlike the card in the image item binding, this card is a descendant found by R.id.cardView,
   * not the root itself.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView coverIV;

  @NonNull
  public final TextView highPriceTV;

  @NonNull
  public final TextView lowPriceTV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  private HsHpItemServicePackBinding(@NonNull ShadowLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView coverIV,
      @NonNull TextView highPriceTV, @NonNull TextView lowPriceTV, @NonNull TextView subTitleTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverIV = coverIV;
    this.highPriceTV = highPriceTV;
    this.lowPriceTV = lowPriceTV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemServicePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemServicePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated ShadowLayout as the return value, which bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hs_hp_item_service_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemServicePackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // Each failed lookup breaks with id set to its own ID. If coverIV is absent, cardView is
      // found first, id ends at R.id.coverIV, and the four text views are never searched.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coverIV;
      // coverIV is looked up from rootView, not from cardView, so it is found wherever it sits
      // below the root.
      ImageView coverIV = ViewBindings.findChildViewById(rootView, id);
      if (coverIV == null) {
        break missingId;
      }

      id = R.id.highPriceTV;
      TextView highPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (highPriceTV == null) {
        break missingId;
      }

      id = R.id.lowPriceTV;
      TextView lowPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (lowPriceTV == null) {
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

      // The root is cast to com.lihang ShadowLayout. A root of another class throws
      // ClassCastException even when all six children were found.
      return new HsHpItemServicePackBinding((ShadowLayout) rootView, cardView, coverIV, highPriceTV,
          lowPriceTV, subTitleTV, titleTV);
    }
    // getResourceName converts the id left by the break into its readable package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
