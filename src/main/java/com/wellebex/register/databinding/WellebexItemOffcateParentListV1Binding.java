/*
 * Binds the office-category parent list item: a LinearLayout root with a block view, a divider, a
 * name text and a RelativeLayout row. Unlike its other fields, itemListLL is not looked up but is
 * the root itself. Inflation always ends in bind, and any missing looked-up child makes it throw.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexItemOffcateParentListV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blockView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout itemListLL;

  @NonNull
  public final TextView officeParentNameTV;

  @NonNull
  public final RelativeLayout parentItemRL;

  private WellebexItemOffcateParentListV1Binding(@NonNull LinearLayout rootView,
      @NonNull View blockView, @NonNull View dividerLine, @NonNull LinearLayout itemListLL,
      @NonNull TextView officeParentNameTV, @NonNull RelativeLayout parentItemRL) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.dividerLine = dividerLine;
    this.itemListLL = itemListLL;
    this.officeParentNameTV = officeParentNameTV;
    this.parentItemRL = parentItemRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemOffcateParentListV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemOffcateParentListV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent is passed only for layout params, and attachment is
    // handled by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_offcate_parent_list_v1, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemOffcateParentListV1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.blockView;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // itemListLL is the root view itself, the same object getRoot returns, so this step never
      // breaks out. A root that is not a LinearLayout throws ClassCastException here, before the
      // name text and row are checked.
      LinearLayout itemListLL = (LinearLayout) rootView;

      id = R.id.officeParentNameTV;
      TextView officeParentNameTV = ViewBindings.findChildViewById(rootView, id);
      if (officeParentNameTV == null) {
        break missingId;
      }

      id = R.id.parentItemRL;
      // The found view is assigned to a RelativeLayout, so a view of another type under this id
      // fails with ClassCastException rather than being reported as missing.
      RelativeLayout parentItemRL = ViewBindings.findChildViewById(rootView, id);
      if (parentItemRL == null) {
        break missingId;
      }

      return new WellebexItemOffcateParentListV1Binding((LinearLayout) rootView, blockView,
          dividerLine, itemListLL, officeParentNameTV, parentItemRL);
    }
    // For example, if blockView, dividerLine and officeParentNameTV are found but parentItemRL is
    // not, id holds R.id.parentItemRL and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
