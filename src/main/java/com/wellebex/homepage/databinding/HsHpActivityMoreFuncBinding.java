/*
 * Maps the hs_hp_activity_more_func layout to a typed field: a LinearLayout root containing one
 * SwipeRefreshLoadView. inflate creates the tree and calls bind. bind yields a binding when that
 * child exists, and otherwise raises a NullPointerException carrying the child's resource name.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

@SuppressWarnings("unused")
public final class HsHpActivityMoreFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  private HsHpActivityMoreFuncBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView) {
    this.rootView = rootView;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpActivityMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpActivityMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.hs_hp_activity_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpActivityMoreFuncBinding bind(@NonNull View rootView) {
    // Looks up the child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new HsHpActivityMoreFuncBinding((LinearLayout) rootView, swipeRefreshLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
