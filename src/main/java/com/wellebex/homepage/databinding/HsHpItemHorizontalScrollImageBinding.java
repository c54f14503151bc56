/*
 * Wraps an inflated hs_hp_item_horizontal_scroll_image view and exposes its MaterialCardView root
 * and a single ImageView. Every path through inflate ends in bind, which either returns a complete
 * binding or throws, naming the missing ID.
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

public final class HsHpItemHorizontalScrollImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  private HsHpItemHorizontalScrollImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHorizontalScrollImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHorizontalScrollImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the item root for bind's cast, while parent, if given,
    // still provides layout params. The attach step is done separately just below.
    View root = inflater.inflate(R.layout.hs_hp_item_horizontal_scroll_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHorizontalScrollImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, so an ImageView that was
      // itself the root would not match.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This line is reached only after imageView is found. A root of any type other than
      // MaterialCardView fails the cast with ClassCastException.
      return new HsHpItemHorizontalScrollImageBinding((MaterialCardView) rootView, imageView);
    }
    // imageView is the only lookup, so this path always reports R.id.imageView's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
