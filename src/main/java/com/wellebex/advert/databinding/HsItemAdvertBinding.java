/*
 * Wraps the hs_item_advert layout, a ConstraintLayout root holding a RoundedImageView artImage and
 * three TextViews: labelTV, titleTV and videoTimeTV. Both inflate overloads lead into bind, which
 * finds each child by ID in declaration order, then casts the root and builds the binding. The
 * first child not found stops the lookups and becomes a NullPointerException naming that child, so
 * no partly filled binding is returned.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsItemAdvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView artImage;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView videoTimeTV;

  private HsItemAdvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView artImage, @NonNull TextView labelTV, @NonNull TextView titleTV,
      @NonNull TextView videoTimeTV) {
    this.rootView = rootView;
    this.artImage = artImage;
    this.labelTV = labelTV;
    this.titleTV = titleTV;
    this.videoTimeTV = videoTimeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to build layout
    // parameters from. The three-argument overload, given a parent and false, keeps those
    // parameters without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_item_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemAdvertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.artImage;
      // artImage must be a RoundedImageView or a subclass; a different view type under this ID
      // throws ClassCastException at this assignment.
      RoundedImageView artImage = ViewBindings.findChildViewById(rootView, id);
      if (artImage == null) {
        break missingId;
      }

      id = R.id.labelTV;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.videoTimeTV;
      TextView videoTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTV == null) {
        break missingId;
      }

      return new HsItemAdvertBinding((ConstraintLayout) rootView, artImage, labelTV, titleTV,
          videoTimeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
