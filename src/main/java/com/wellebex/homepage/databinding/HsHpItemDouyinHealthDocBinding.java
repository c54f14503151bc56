/*
 * Binds a list item rooted in a RelativeLayout to its rounded logo image, a label view and three
 * text views. The single-argument inflate delegates with no parent; the three-argument form
 * inflates, optionally attaches, then calls bind, which looks up five children by ID in order. Any
 * absent child stops the lookup and raises a NullPointerException naming that ID, so a returned
 * binding has all five fields set.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.labelview.LabelView;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpItemDouyinHealthDocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RoundedImageView docLogoImage;

  @NonNull
  public final LabelView labelView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pageIndexText;

  @NonNull
  public final TextView sectHosNameText;

  private HsHpItemDouyinHealthDocBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RoundedImageView docLogoImage, @NonNull LabelView labelView,
      @NonNull TextView nameText, @NonNull TextView pageIndexText,
      @NonNull TextView sectHosNameText) {
    this.rootLayout = rootLayout;
    this.docLogoImage = docLogoImage;
    this.labelView = labelView;
    this.nameText = nameText;
    this.pageIndexText = pageIndexText;
    this.sectHosNameText = sectHosNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemDouyinHealthDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemDouyinHealthDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is acted on only after inflation, so attachToParent true with a null parent
    // throws when addView is called.
    View root = inflater.inflate(R.layout.hs_hp_item_douyin_health_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemDouyinHealthDocBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow this order. When several children are missing, only the earliest in the
      // sequence is reported; for example, missing labelView and nameTV reports labelView.
      id = R.id.docLogoIV;
      RoundedImageView docLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (docLogoImage == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pageIndexTV;
      TextView pageIndexText = ViewBindings.findChildViewById(rootView, id);
      if (pageIndexText == null) {
        break missingId;
      }

      id = R.id.sectHosName;
      TextView sectHosNameText = ViewBindings.findChildViewById(rootView, id);
      if (sectHosNameText == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied last, after all five children were found.
      return new HsHpItemDouyinHealthDocBinding((RelativeLayout) rootView, docLogoImage, labelView,
          nameText, pageIndexText, sectHosNameText);
    }
    // The message names the full resource entry of the ID held in id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
