/*
 * Binds the hs_ad_item_banner layout: inflate creates the view tree and passes it to bind, which
 * requires one image view and wraps the root MaterialCardView, the same object as bannerCard.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.advert.R;

public final class HsAdItemBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final ImageView bannerImage;

  private HsAdItemBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bannerCard, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsAdItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner image uses the id imageView; if it is absent the block is left and the
      // exception message ends with that id's resource name.
      id = R.id.imageView;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // bannerCard is the root cast, not a separate lookup; a root of another type throws
      // ClassCastException.
      MaterialCardView bannerCard = (MaterialCardView) rootView;

      return new HsAdItemBannerBinding((MaterialCardView) rootView, bannerCard, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HsAdItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAdItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_ad_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
