/*
 * View binding for the hs_activity_his_list layout. Both inflate methods pass the inflated root to
 * bind, which finds the SwipeRefreshLoadView with id refreshLV and stores it as historyRefreshView
 * together with the root LinearLayout. If the child is missing, bind throws NullPointerException
 * with that id's resource name.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

/**
 * @Package com.wellebex.multimedia.databinding
 * @Description: 历史会话列表
 */
public final class HsActivityHisListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLoadView historyRefreshView;

  private HsActivityHisListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLoadView historyRefreshView) {
    this.rootView = rootView;
    this.historyRefreshView = historyRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHisListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is never attached, and the root's XML layout params get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.hs_activity_his_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHisListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The refreshLV view is exposed under the field name historyRefreshView.
      id = R.id.refreshLV;
      SwipeRefreshLoadView historyRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (historyRefreshView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new HsActivityHisListBinding((LinearLayout) rootView, historyRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
