/*
 * Wraps a layout whose root is a single TextView, so there are no child views to look up. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * view to bind, then reach the view through getRoot.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.user.R;

public final class HsHeaderviewSearchAddressBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HsHeaderviewSearchAddressBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHeaderviewSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHeaderviewSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it, while attaching is left to the
    // next step; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hs_headerview_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHeaderviewSearchAddressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    return new HsHeaderviewSearchAddressBinding((TextView) rootView);
  }
}
