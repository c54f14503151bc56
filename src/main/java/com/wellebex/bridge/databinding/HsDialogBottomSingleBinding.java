/*
 * Binds the hs_dialog_bottom_single layout, rooted at a RelativeLayout, to fields for a container,
 * a close icon, a list and a title. Both inflate overloads hand the tree to bind. bind resolves
 * the four febDialog IDs in declaration order, stops at the first one not found and reports it by
 * resource name. The binding only holds references; filling the ListView or wiring clicks is left
 * to callers.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class HsDialogBottomSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Looked up by R.id.febDialogContainer beneath the root, so it is a view nested inside
   * rootLayout, not rootLayout itself.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleTextView;

  private HsDialogBottomSingleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout dialogContainer, @NonNull ImageView closeImageView,
      @NonNull ListView listView, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.dialogContainer = dialogContainer;
    this.closeImageView = closeImageView;
    this.listView = listView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false still takes the root's LayoutParams from
    // parent. Attaching is deferred to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_dialog_bottom_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogBottomSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. If febDialogLv is absent,
      // the first two succeed and id ends as R.id.febDialogLv.
      id = R.id.febDialogContainer;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.febDialogIvClose;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.febDialogLv;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.febDialogTitleTV;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new HsDialogBottomSingleBinding((RelativeLayout) rootView, dialogContainer,
          closeImageView, listView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
