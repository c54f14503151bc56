/*
 * Binds a list item rooted in a RelativeLayout to an arrow image, a logo image and a name text.
 * inflate builds the layout and forwards it to bind, which finds the three children by ID in
 * order. bind throws a NullPointerException naming the first one absent; otherwise it returns a
 * binding holding all three.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemFeaturedDepartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView arrowGoImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  private HsHpItemFeaturedDepartBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView arrowGoImage, @NonNull ImageView logoImage, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.arrowGoImage = arrowGoImage;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemFeaturedDepartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemFeaturedDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.hs_hp_item_featured_depart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemFeaturedDepartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned ahead of each lookup so the error below can name it. With logoIV missing,
      // arrowGoIV passes, id becomes R.id.logoIV, and nameTV is never searched.
      id = R.id.arrowGoIV;
      ImageView arrowGoImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowGoImage == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new HsHpItemFeaturedDepartBinding((RelativeLayout) rootView, arrowGoImage, logoImage,
          nameText);
    }
    // getResourceName gives the full package, type and entry name of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
