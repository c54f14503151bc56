/*
 * Binds the dislist item layout: a LinearLayout root with a choice image and a name text. bind
 * finds the image first and then the text, throwing a NullPointerException that names the first id
 * not found; only when both exist does it cast the root and build the instance.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the views of wellebex_inquiry_item_dislist. A single instance can be reused per inflated
 * item.
 */
public final class WellebexInquiryItemDislistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseDisImage;

  @NonNull
  public final TextView dissNameText;

  private WellebexInquiryItemDislistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseDisImage, @NonNull TextView dissNameText) {
    this.rootView = rootView;
    this.chooseDisImage = chooseDisImage;
    this.dissNameText = dissNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryItemDislistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryItemDislistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_inquiry_item_dislist, parent, false);
    // parent is used only when attachToParent is true and must then be non-null; the inflate call
    // itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryItemDislistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the single throw below, with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.onlineChooseDisImg;
      ImageView chooseDisImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseDisImage == null) {
        break missingId;
      }

      id = R.id.onlineDissNameTxt;
      TextView dissNameText = ViewBindings.findChildViewById(rootView, id);
      if (dissNameText == null) {
        break missingId;
      }

      // The root is cast directly in the constructor call; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new WellebexInquiryItemDislistBinding((LinearLayout) rootView, chooseDisImage, dissNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
