/*
 * Binds the LinearLayout from hs_include_pat_info_images and exposes a GridLayout and two
 * TextViews as final fields. The inflate overloads create the tree and pass it to bind. bind
 * resolves imageGridLayout, nothingTV and titleTV in that order and constructs the binding only
 * when all three exist. If one is missing, bind throws a NullPointerException naming the first
 * absent id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsIncludePatInfoImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout imageGridLayout;

  @NonNull
  public final TextView nothingTV;

  @NonNull
  public final TextView titleTV;

  private HsIncludePatInfoImagesBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout imageGridLayout, @NonNull TextView nothingTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.imageGridLayout = imageGridLayout;
    this.nothingTV = nothingTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked for, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_include_pat_info_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.imageGridLayout;
      // Only the children of rootView are searched, so the root itself is never matched even if it
      // carries this id.
      GridLayout imageGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageGridLayout == null) {
        break missingId;
      }

      id = R.id.nothingTV;
      TextView nothingTV = ViewBindings.findChildViewById(rootView, id);
      if (nothingTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookups
      // have passed.
      return new HsIncludePatInfoImagesBinding((LinearLayout) rootView, imageGridLayout, nothingTV,
          titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
