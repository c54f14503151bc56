/*
 * Wraps the recharge record screen, whose root LinearLayout holds one SwipeRefreshLoadView reached
 * through refreshLoadView. inflate builds the tree, and bind checks that the refresh view exists
 * before any caller can use it.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.recharge.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsActivityRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLoadView refreshLoadView;

  private HsActivityRechargeRecordBinding(@NonNull LinearLayout rootLayout,
      @NonNull SwipeRefreshLoadView refreshLoadView) {
    this.rootLayout = rootLayout;
    this.refreshLoadView = refreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRechargeRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLoadView;
      // findChildViewById searches the descendants of the root but not the root itself, so a
      // layout whose root carried this ID would still fail the lookup.
      SwipeRefreshLoadView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      return new HsActivityRechargeRecordBinding((LinearLayout) rootView, refreshLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text joins a fixed prefix with the full resource name of the absent ID, in the
    // form package:id/refreshLoadView, which shows which layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
