/*
 * Holds typed references to the hs_activity_healthrecord_main layout: its LinearLayout root and
 * two child LinearLayouts, createView and recordView. inflate builds the layout without letting
 * the inflater attach it, adds it to the parent only when asked, and passes the root to bind.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;

public final class HsActivityHealthrecordMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createView;

  @NonNull
  public final LinearLayout recordView;

  private HsActivityHealthrecordMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createView, @NonNull LinearLayout recordView) {
    this.rootView = rootView;
    this.createView = createView;
    this.recordView = recordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHealthrecordMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHealthrecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_healthrecord_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHealthrecordMainBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, once a lookup fails, it holds the id to report.
    int id;
    missingId: {
      id = R.id.createView;
      LinearLayout createView = ViewBindings.findChildViewById(rootView, id);
      if (createView == null) {
        break missingId;
      }

      id = R.id.recordView;
      LinearLayout recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new HsActivityHealthrecordMainBinding((LinearLayout) rootView, createView,
          recordView);
    }
    // The message carries the resource name of the missing id, such as package:id/recordView, not
    // the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
