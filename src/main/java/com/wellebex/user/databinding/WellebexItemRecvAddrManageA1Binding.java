/*
 * Gives typed access to the wellebex_item_recv_addr_manage_a1 layout: a LinearLayout root with the
 * TextViews addr, patName and phone. Both inflate overloads hand the new root to bind. bind
 * requires all three children and, before any instance is built, throws an exception naming the
 * first one missing.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

public final class WellebexItemRecvAddrManageA1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView patName;

  @NonNull
  public final TextView phone;

  private WellebexItemRecvAddrManageA1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addr, @NonNull TextView patName, @NonNull TextView phone) {
    this.rootView = rootView;
    this.addr = addr;
    this.patName = patName;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemRecvAddrManageA1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemRecvAddrManageA1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects. A
    // true attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_item_recv_addr_manage_a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemRecvAddrManageA1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids use an itemTv prefix absent from the field names. For example, if itemTvPatName is
    // missing but itemTvAddr exists, the block is left at the second check with id set to
    // itemTvPatName.
    missingId: {
      id = R.id.itemTvAddr;
      TextView addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.itemTvPatName;
      TextView patName = ViewBindings.findChildViewById(rootView, id);
      if (patName == null) {
        break missingId;
      }

      id = R.id.itemTvPhone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new WellebexItemRecvAddrManageA1Binding((LinearLayout) rootView, addr, patName, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
