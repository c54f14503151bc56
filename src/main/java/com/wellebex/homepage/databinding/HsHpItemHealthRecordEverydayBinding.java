/*
 * Binds the hs_hp_item_health_record_everyday layout: a ShadowLayout root holding an arrow icon, a
 * rounded logo image and title and subtitle texts. Both inflate overloads create the tree and
 * route it through bind. bind finds the four children by ID in a fixed order and constructs the
 * holder only if all are present. Otherwise it reports the first missing ID in a
 * NullPointerException.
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

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.lihang.ShadowLayout;

public final class HsHpItemHealthRecordEverydayBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView arrowGoIcon;

  @NonNull
  public final RoundedImageView logoImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private HsHpItemHealthRecordEverydayBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView arrowGoIcon, @NonNull RoundedImageView logoImage,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowGoIcon = arrowGoIcon;
    this.logoImage = logoImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthRecordEverydayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is not yet in any container and
    // carries no layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthRecordEverydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. addView below attaches the view, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_item_health_record_everyday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthRecordEverydayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrowGoIV, logoIV, subTitleTV, titleTV. For instance, if logoIV and titleTV are
    // both absent, the break leaves id at R.id.logoIV, so the message names logoIV alone.
    missingId: {
      id = R.id.arrowGoIV;
      ImageView arrowGoIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowGoIcon == null) {
        break missingId;
      }

      id = R.id.logoIV;
      // The view under logoIV must be a RoundedImageView or a subclass for this typed result to
      // hold.
      RoundedImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout only after all four children are found.
      return new HsHpItemHealthRecordEverydayBinding((ShadowLayout) rootView, arrowGoIcon,
          logoImage, subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
