/*
 * Gives typed access to the picture description layout: an image grid, its title, and the root
 * LinearLayout. inflate inflates the layout and passes its root to bind. bind takes container
 * straight from the root by casting, then looks up picIg and picTvTitle in that order, throwing
 * with the name of the first one that is absent.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.inquiry.view.DiseaseImageGridView;

/**
 * Bindings for wellebex_inquiry_include_desc_pic. container and the root are the same LinearLayout
 * object.
 */
public final class WellebexInquiryIncludeDescPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DiseaseImageGridView picIg;

  @NonNull
  public final TextView picTvTitle;

  private WellebexInquiryIncludeDescPicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull DiseaseImageGridView picIg,
      @NonNull TextView picTvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.picIg = picIg;
    this.picTvTitle = picTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludeDescPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludeDescPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent; attaching,
    // if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_desc_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludeDescPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check. container itself can never cause a break.
      LinearLayout container = (LinearLayout) rootView;

      // Checked before picTvTitle, so if both are absent, the message names picIg.
      id = R.id.picIg;
      DiseaseImageGridView picIg = ViewBindings.findChildViewById(rootView, id);
      if (picIg == null) {
        break missingId;
      }

      id = R.id.picTvTitle;
      TextView picTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (picTvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new WellebexInquiryIncludeDescPicBinding((LinearLayout) rootView, container, picIg,
          picTvTitle);
    }
    // Only picIg or picTvTitle can be named here, because the container step never breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
