/*
 * Binds the receiving-address list fragment layout, exposing a ShadowContainerView, an inner
 * LinearLayout, a TextView and a RefreshAndMoreListView under a LinearLayout root. inflate creates
 * the tree and hands it to bind, which looks up the four ids in order and throws for the first
 * missing one. A caller therefore receives either a full set of views or an exception.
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

import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.shadowview.ShadowContainerView;
import com.wellebex.user.R;

/**
 * Binding for wellebex_fragment_recv_addr_list_a1. All four fields are non-null in any built
 * instance.
 */
public final class WellebexFragmentRecvAddrListA1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowContainerView addView;

  /**
   * The id name wellebexWholeView is shared with the settings and sex bindings, where it is a
   * RelativeLayout and a ScrollView; in this layout it must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout wellebexWholeView;

  @NonNull
  public final TextView userLlAddRecv;

  @NonNull
  public final RefreshAndMoreListView userLvRecvAddr;

  private WellebexFragmentRecvAddrListA1Binding(@NonNull LinearLayout rootView,
      @NonNull ShadowContainerView addView, @NonNull LinearLayout wellebexWholeView,
      @NonNull TextView userLlAddRecv, @NonNull RefreshAndMoreListView userLvRecvAddr) {
    this.rootView = rootView;
    this.addView = addView;
    this.wellebexWholeView = wellebexWholeView;
    this.userLlAddRecv = userLlAddRecv;
    this.userLvRecvAddr = userLvRecvAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentRecvAddrListA1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentRecvAddrListA1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only provides layout params during inflation; attaching happens
    // in the addView step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_fragment_recv_addr_list_a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentRecvAddrListA1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run addView, wellebexWholeView, userLlAddRecv, then userLvRecvAddr; if only the list
    // view is absent, the first three succeed and the message names userLvRecvAddr.
    missingId: {
      id = R.id.addView;
      ShadowContainerView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      LinearLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.userLlAddRecv;
      TextView userLlAddRecv = ViewBindings.findChildViewById(rootView, id);
      if (userLlAddRecv == null) {
        break missingId;
      }

      id = R.id.userLvRecvAddr;
      RefreshAndMoreListView userLvRecvAddr = ViewBindings.findChildViewById(rootView, id);
      if (userLvRecvAddr == null) {
        break missingId;
      }

      return new WellebexFragmentRecvAddrListA1Binding((LinearLayout) rootView, addView,
          wellebexWholeView, userLlAddRecv, userLvRecvAddr);
    }
    // Turns the int id into its resource name so the exception identifies which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
