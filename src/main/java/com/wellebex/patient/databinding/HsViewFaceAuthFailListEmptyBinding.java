/*
 * Binds the empty-list hint layout, whose root LinearLayout is the only view it references. There
 * are therefore no child lookups and no missing-id path: inflate creates the layout and bind only
 * checks it and casts it.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.patient.R;

import java.util.Objects;

/**
 * 列表为空点提示View
 */

public final class HsViewFaceAuthFailListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HsViewFaceAuthFailListEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsViewFaceAuthFailListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsViewFaceAuthFailListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_view_face_auth_fail_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsViewFaceAuthFailListEmptyBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView", and a root that is
    // not a LinearLayout throws ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new HsViewFaceAuthFailListEmptyBinding((LinearLayout) rootView);
  }
}
