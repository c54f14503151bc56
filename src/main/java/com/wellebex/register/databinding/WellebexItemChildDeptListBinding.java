/*
 * Wraps the wellebex_item_child_dept_list layout: a LinearLayout root, dividerLine and
 * officeNameTV. inflate builds the views and passes them to bind, which looks up dividerLine and
 * then officeNameTV. It either returns a full holder or throws, naming the first absent id.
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

/**
 * Binds R.layout.wellebex_item_child_dept_list. The LinearLayout root holds a divider, typed only
 * as View, and the office name text.
 */
public final class WellebexItemChildDeptListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted, and callers can use only
   * View methods on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView officeNameTV;

  private WellebexItemChildDeptListBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull TextView officeNameTV) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.officeNameTV = officeNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemChildDeptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemChildDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the layout params while attachToRoot stays false; addView
    // below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.wellebex_item_child_dept_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemChildDeptListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id set to that view.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.officeNameTV;
      TextView officeNameTV = ViewBindings.findChildViewById(rootView, id);
      if (officeNameTV == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new WellebexItemChildDeptListBinding((LinearLayout) rootView, dividerLine, officeNameTV);
    }
    // Builds the message from the missing id's full resource name, for example the officeNameTV
    // entry when only the text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
