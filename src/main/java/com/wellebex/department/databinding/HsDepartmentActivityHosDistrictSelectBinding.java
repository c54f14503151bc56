/*
 * Binds the district select layout, a LinearLayout root with two RelativeLayout children,
 * hosDisEastCommon and hosDisWestCommon, to typed fields. inflate never attaches during inflation,
 * adds the root to the parent only when attachToParent is true, and hands it to bind, which checks
 * both children in order and throws on the first missing one.
 */
package com.wellebex.department.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.department.R;

public final class HsDepartmentActivityHosDistrictSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hosDisEastCommon;

  @NonNull
  public final RelativeLayout hosDisWestCommon;

  private HsDepartmentActivityHosDistrictSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hosDisEastCommon, @NonNull RelativeLayout hosDisWestCommon) {
    this.rootView = rootView;
    this.hosDisEastCommon = hosDisEastCommon;
    this.hosDisWestCommon = hosDisWestCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDepartmentActivityHosDistrictSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDepartmentActivityHosDistrictSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hs_department_activity_hos_district_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDepartmentActivityHosDistrictSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being searched, so after a break it names the child that was not found.
    missingId: {
      id = R.id.hosDisEastCommon;
      RelativeLayout hosDisEastCommon = ViewBindings.findChildViewById(rootView, id);
      if (hosDisEastCommon == null) {
        break missingId;
      }

      id = R.id.hosDisWestCommon;
      RelativeLayout hosDisWestCommon = ViewBindings.findChildViewById(rootView, id);
      if (hosDisWestCommon == null) {
        break missingId;
      }

      // Succeeds only when both children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HsDepartmentActivityHosDistrictSelectBinding((LinearLayout) rootView,
          hosDisEastCommon, hosDisWestCommon);
    }
    // The exception message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
