/*
 * Binds three views of the wellebex_activity_register_griddeptment layout: a Toolbar, a GridView
 * and a TextView, under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up each id in turn and throws NullPointerException naming the first id it cannot
 * find, so a built instance has every field set.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterGriddeptmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named deptGrid but is bound from R.id.regGridDeptView. An error about this view
   * therefore names regGridDeptView.
   */
  @NonNull
  public final GridView deptGrid;

  @NonNull
  public final Toolbar wellebexToolBar;

  /**
   * Bound from R.id.toolbar_title, an id that differs from the field name.
   */
  @NonNull
  public final TextView toolbarTitle;

  private WellebexActivityRegisterGriddeptmentBinding(@NonNull LinearLayout rootView,
      @NonNull GridView deptGrid, @NonNull Toolbar wellebexToolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.deptGrid = deptGrid;
    this.wellebexToolBar = wellebexToolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterGriddeptmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static WellebexActivityRegisterGriddeptmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_activity_register_griddeptment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterGriddeptmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // The lookup order here is toolbar, grid, title. The constructor takes the grid before the
    // toolbar, and the positional arguments at the return follow the constructor, not the lookup
    // order. If the toolbar is absent, the grid is never looked up.
    missingId: {
      id = R.id.wellebexToolBar;
      Toolbar wellebexToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexToolBar == null) {
        break missingId;
      }

      id = R.id.regGridDeptView;
      GridView deptGrid = ViewBindings.findChildViewById(rootView, id);
      if (deptGrid == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three views are found. A non-LinearLayout root with all
      // three present throws ClassCastException here.
      return new WellebexActivityRegisterGriddeptmentBinding((LinearLayout) rootView, deptGrid,
          wellebexToolBar, toolbarTitle);
    }
    // id still holds the failed lookup's id from before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
