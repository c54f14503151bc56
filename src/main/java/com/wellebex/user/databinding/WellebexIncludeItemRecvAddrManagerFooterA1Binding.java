/*
 * Gives typed access to the three TextViews btnDel, btnEdit and chkBox under the LinearLayout root
 * of the wellebex_include_item_recv_addr_manager_footer_a1 layout. The inflate overloads create
 * that tree and pass it to bind. bind also accepts a root already placed in a larger hierarchy,
 * and it builds the instance only after all three ids resolve.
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

public final class WellebexIncludeItemRecvAddrManagerFooterA1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView chkBox;

  private WellebexIncludeItemRecvAddrManagerFooterA1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDel, @NonNull TextView btnEdit, @NonNull TextView chkBox) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.chkBox = chkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeItemRecvAddrManagerFooterA1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the XML root are not turned into layout params,
    // since the inflater has no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeItemRecvAddrManagerFooterA1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_include_item_recv_addr_manager_footer_a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeItemRecvAddrManagerFooterA1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order itemBtnDel, itemBtnEdit, itemChkBox. All three are held as
    // TextView, so a view under any of them that is not a TextView fails with ClassCastException.
    missingId: {
      id = R.id.itemBtnDel;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.itemBtnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.itemChkBox;
      TextView chkBox = ViewBindings.findChildViewById(rootView, id);
      if (chkBox == null) {
        break missingId;
      }

      return new WellebexIncludeItemRecvAddrManagerFooterA1Binding((LinearLayout) rootView, btnDel,
          btnEdit, chkBox);
    }
    // id still holds the lookup that broke out, and its resource name lets the thrown
    // NullPointerException identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
