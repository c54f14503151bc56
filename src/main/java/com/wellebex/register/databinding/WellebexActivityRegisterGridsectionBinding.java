/*
 * Binds five views of the wellebex_activity_register_gridsection layout, whose root must be a
 * LinearLayout: two TextViews, a Toolbar, a GridView and a RelativeLayout. inflate builds the tree
 * and passes its root to bind. bind looks up each id in turn and throws NullPointerException
 * naming the first absent id. Only a complete set reaches the private constructor, so each public
 * field of an instance is non-null.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterGridsectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hosDisSearchContent;

  @NonNull
  public final Toolbar wellebexToolBar;

  @NonNull
  public final GridView regGridSectView;

  /**
   * Typed as RelativeLayout, so the view under specilSearchLayout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout specilSearchLayout;

  /**
   * Bound from R.id.toolbar_title rather than an id matching the field name.
   */
  @NonNull
  public final TextView toolbarTitle;

  private WellebexActivityRegisterGridsectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hosDisSearchContent, @NonNull Toolbar wellebexToolBar,
      @NonNull GridView regGridSectView, @NonNull RelativeLayout specilSearchLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.hosDisSearchContent = hosDisSearchContent;
    this.wellebexToolBar = wellebexToolBar;
    this.regGridSectView = regGridSectView;
    this.specilSearchLayout = specilSearchLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterGridsectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating with parent but attachToRoot
   * false gives the root parent-derived layout params before the explicit addView.
   */
  @NonNull
  public static WellebexActivityRegisterGridsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_activity_register_gridsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterGridsectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // A failed lookup breaks out with id set to its own resource id. Example: if
    // specilSearchLayout is absent, the first three lookups succeed, id equals
    // R.id.specilSearchLayout at the break, and toolbar_title is never looked up.
    missingId: {
      id = R.id.hosDisSearchContent;
      TextView hosDisSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (hosDisSearchContent == null) {
        break missingId;
      }

      id = R.id.wellebexToolBar;
      Toolbar wellebexToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexToolBar == null) {
        break missingId;
      }

      id = R.id.regGridSectView;
      GridView regGridSectView = ViewBindings.findChildViewById(rootView, id);
      if (regGridSectView == null) {
        break missingId;
      }

      id = R.id.specilSearchLayout;
      RelativeLayout specilSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (specilSearchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. hosDisSearchContent and
      // toolbarTitle are both TextViews, so swapping them would compile but bind each to the
      // other's field.
      return new WellebexActivityRegisterGridsectionBinding((LinearLayout) rootView,
          hosDisSearchContent, wellebexToolBar, regGridSectView, specilSearchLayout, toolbarTitle);
    }
    // Only reached through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
