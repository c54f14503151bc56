/*
 * Wraps an inflated hs_hp_item_include_health_doc view and exposes its ShadowLayout root and five
 * child views, including a LabelView. Each inflate call passes the new root to bind. bind resolves
 * the children in a fixed order and either returns a full binding or throws, naming the first ID
 * it could not find. Callers fill these fields with data after binding.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.labelview.LabelView;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.lihang.ShadowLayout;

public final class HsHpItemIncludeHealthDocBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundedImageView docLogoIV;

  /**
   * This field is typed as com.wellebex.labelview.LabelView, so the view with ID labelView in the
   * layout must be of that class for callers to use it.
   */
  @NonNull
  public final LabelView labelView;

  @NonNull
  public final TextView mediLevelNameTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView sectHosName;

  private HsHpItemIncludeHealthDocBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundedImageView docLogoIV, @NonNull LabelView labelView,
      @NonNull TextView mediLevelNameTV, @NonNull TextView nameTV, @NonNull TextView sectHosName) {
    this.rootView = rootView;
    this.docLogoIV = docLogoIV;
    this.labelView = labelView;
    this.mediLevelNameTV = mediLevelNameTV;
    this.nameTV = nameTV;
    this.sectHosName = sectHosName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemIncludeHealthDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemIncludeHealthDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the item root rather than the parent, which bind's cast relies
    // on. When attaching, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hs_hp_item_include_health_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemIncludeHealthDocBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // The lookup order sets which ID is reported when several are missing. If both labelView and
      // nameTV are absent, docLogoIV is found, the break happens at labelView, and only that name
      // is reported.
      id = R.id.docLogoIV;
      RoundedImageView docLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (docLogoIV == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.mediLevelNameTV;
      TextView mediLevelNameTV = ViewBindings.findChildViewById(rootView, id);
      if (mediLevelNameTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.sectHosName;
      TextView sectHosName = ViewBindings.findChildViewById(rootView, id);
      if (sectHosName == null) {
        break missingId;
      }

      // The root is cast to com.lihang ShadowLayout. Any other root type throws ClassCastException
      // even though all five children were found.
      return new HsHpItemIncludeHealthDocBinding((ShadowLayout) rootView, docLogoIV, labelView,
          mediLevelNameTV, nameTV, sectHosName);
    }
    // getResourceName turns the numeric id held at the break into a readable package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
