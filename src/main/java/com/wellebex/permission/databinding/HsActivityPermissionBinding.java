/*
 * Wraps a single root view as a view binding that exposes no child views, so getRoot returns
 * whichever view was bound.
 */
package com.wellebex.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wellebex.permission.R;

import java.util.Objects;

public final class HsActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HsActivityPermissionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPermissionBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new HsActivityPermissionBinding(rootView);
  }

  /**
   * The two-argument inflate attaches the layout's views to parent. This method then binds parent
   * itself, so getRoot returns parent rather than the top view of the inflated layout.
   */
  @NonNull
  public static HsActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hs_activity_permission, parent);
    return bind(parent);
  }
}
