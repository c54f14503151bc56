/*
 * Binds the views of R.layout.hs_item_dialog_permission, a ConstraintLayout root holding an icon
 * image and two text views. inflate creates the tree, adds it to a parent only on request, and
 * then calls bind. bind casts the root first and then looks up the three children in order. It
 * returns the finished binding or throws NullPointerException naming the first missing id.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

public final class HsItemDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under the layout's own id.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  private HsItemDialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView iconIV,
      @NonNull TextView subTitleTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.iconIV = iconIV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose XML layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root and not the parent;
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.hs_item_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemDialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemLayout comes from casting the root, not from a lookup, so it can never be reported
      // missing. A root of another type throws ClassCastException before any child search runs.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Lookups run iconIV, subTitleTV, titleTV, and the first null one is the id reported.
      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new HsItemDialogPermissionBinding((ConstraintLayout) rootView, itemLayout, iconIV,
          subTitleTV, titleTV);
    }
    // Reached only through a break. id then names iconIV, subTitleTV or titleTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
