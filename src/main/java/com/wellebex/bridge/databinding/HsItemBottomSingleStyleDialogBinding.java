/*
 * Binds the hs_item_bottom_single_style_dialog layout, whose RelativeLayout root holds two
 * required text views. inflate() creates the layout and hands its root to bind(), which looks for
 * febDialogTvName and then febDialogTvSel and throws, naming the first one that is absent.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class HsItemBottomSingleStyleDialogBinding implements ViewBinding {
  /**
   * bind() casts its argument to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView febDialogTvName;

  @NonNull
  public final TextView febDialogTvSel;

  private HsItemBottomSingleStyleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView febDialogTvName, @NonNull TextView febDialogTvSel) {
    this.rootView = rootView;
    this.febDialogTvName = febDialogTvName;
    this.febDialogTvSel = febDialogTvSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemBottomSingleStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemBottomSingleStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item's own root, not the parent, which
    // bind() needs; when attaching is requested it happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_item_bottom_single_style_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemBottomSingleStyleDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // If this lookup fails, id already holds R.id.febDialogTvName, so the exception names it;
      // both views must exist for the return to be reached.
      id = R.id.febDialogTvName;
      TextView febDialogTvName = ViewBindings.findChildViewById(rootView, id);
      if (febDialogTvName == null) {
        break missingId;
      }

      id = R.id.febDialogTvSel;
      TextView febDialogTvSel = ViewBindings.findChildViewById(rootView, id);
      if (febDialogTvSel == null) {
        break missingId;
      }

      return new HsItemBottomSingleStyleDialogBinding((RelativeLayout) rootView, febDialogTvName,
          febDialogTvSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
