/*
 * Binds a RelativeLayout item containing an ImageView and a TextView, found by id in bind and
 * exposed as final fields alongside the root. Inflating through either overload or calling bind
 * directly on an existing root applies the same two required lookups. The first lookup that fails
 * produces an exception naming that id.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

public final class HsItemThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView themeText;

  private HsItemThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectImage,
      @NonNull TextView themeText) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.themeText = themeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root because attachment is not left to the inflater; when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.hs_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // selectImage comes from selectIV and themeText from themeTV. selectIV is checked first, so
      // if both are missing only selectIV is reported.
      id = R.id.selectIV;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.themeTV;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      return new HsItemThemeBinding((RelativeLayout) rootView, selectImage, themeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
