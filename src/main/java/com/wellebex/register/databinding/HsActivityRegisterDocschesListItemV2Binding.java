/*
 * Gives typed access to a list-item layout whose LinearLayout root holds six required TextViews
 * and a nested LinearLayout. Either inflate overload builds the tree and passes it to bind. bind
 * checks each child by id in order and throws with the name of the first one missing. bind also
 * works on a row view inflated elsewhere.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class HsActivityRegisterDocschesListItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deptNameTxt;

  @NonNull
  public final TextView docNameTxt;

  /**
   * This refers to the same object as the root, so container and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView groupTV;

  @NonNull
  public final LinearLayout groupTVLayout;

  @NonNull
  public final TextView houBuView;

  @NonNull
  public final TextView regBtn;

  @NonNull
  public final TextView subjectNameTxt;

  private HsActivityRegisterDocschesListItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView deptNameTxt, @NonNull TextView docNameTxt, @NonNull LinearLayout container,
      @NonNull TextView groupTV, @NonNull LinearLayout groupTVLayout,
      @NonNull TextView houBuView, @NonNull TextView regBtn, @NonNull TextView subjectNameTxt) {
    this.rootView = rootView;
    this.deptNameTxt = deptNameTxt;
    this.docNameTxt = docNameTxt;
    this.container = container;
    this.groupTV = groupTV;
    this.groupTVLayout = groupTVLayout;
    this.houBuView = houBuView;
    this.regBtn = regBtn;
    this.subjectNameTxt = subjectNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityRegisterDocschesListItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRegisterDocschesListItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the row the parent's layout params
    // without adding it. The row is added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hs_activity_register_docsches_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRegisterDocschesListItemV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.deptNameTxt;
      TextView deptNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (deptNameTxt == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTxt == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is made and id is left unchanged. This cast
      // runs after the first two checks, so a root that is not a LinearLayout, with both earlier
      // views present, fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.groupTV;
      TextView groupTV = ViewBindings.findChildViewById(rootView, id);
      if (groupTV == null) {
        break missingId;
      }

      id = R.id.groupTVLayout;
      LinearLayout groupTVLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTVLayout == null) {
        break missingId;
      }

      id = R.id.houBuView;
      TextView houBuView = ViewBindings.findChildViewById(rootView, id);
      if (houBuView == null) {
        break missingId;
      }

      id = R.id.regBtn;
      TextView regBtn = ViewBindings.findChildViewById(rootView, id);
      if (regBtn == null) {
        break missingId;
      }

      id = R.id.subjectNameTxt;
      TextView subjectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTxt == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new HsActivityRegisterDocschesListItemV2Binding((LinearLayout) rootView, deptNameTxt,
          docNameTxt, container, groupTV, groupTVLayout, houBuView, regBtn, subjectNameTxt);
    }
    // id holds the last lookup tried. For example, if regBtn is absent, the five earlier lookups
    // succeed, id is set to regBtn's id, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
