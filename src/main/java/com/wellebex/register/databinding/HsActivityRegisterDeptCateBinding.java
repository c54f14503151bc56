/*
 * Gives typed access to a screen layout whose LinearLayout root holds nine required descendants:
 * two ListViews, a RefreshListView, a Toolbar, a TextView, two LinearLayouts, a FrameLayout and a
 * plain View. The inflate overloads turn the layout resource into a view tree and hand it to bind.
 * bind looks up each child by id in a fixed order and only then calls the private constructor.
 * Fields are final and set once, so a holder always refers to the views of the one tree it was
 * bound to.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RefreshListView;
import com.wellebex.register.R;

public final class HsActivityRegisterDeptCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View childDividerLine;

  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final ListView childListView;

  @NonNull
  public final Toolbar wellebexToolBar;

  @NonNull
  public final LinearLayout wellebexWholeView;

  @NonNull
  public final RefreshListView offChildLv;

  @NonNull
  public final FrameLayout offParentContainer;

  @NonNull
  public final ListView offParentLv;

  @NonNull
  public final TextView toolbarTitle;

  private HsActivityRegisterDeptCateBinding(@NonNull LinearLayout rootView,
      @NonNull View childDividerLine, @NonNull LinearLayout childLayout,
      @NonNull ListView childListView, @NonNull Toolbar wellebexToolBar,
      @NonNull LinearLayout wellebexWholeView, @NonNull RefreshListView offChildLv,
      @NonNull FrameLayout offParentContainer, @NonNull ListView offParentLv,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.childDividerLine = childDividerLine;
    this.childLayout = childLayout;
    this.childListView = childListView;
    this.wellebexToolBar = wellebexToolBar;
    this.wellebexWholeView = wellebexWholeView;
    this.offChildLv = offChildLv;
    this.offParentContainer = offParentContainer;
    this.offParentLv = offParentLv;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityRegisterDeptCateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRegisterDeptCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params.
    // The root is added by hand below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_activity_register_dept_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRegisterDeptCateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view that was not found.
      // For example, if childLayout is missing, childDividerLine passes and id becomes
      // childLayout's id. That lookup returns null, and the message names childLayout even if
      // later views are missing too.
      id = R.id.childDividerLine;
      View childDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (childDividerLine == null) {
        break missingId;
      }

      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.childListView;
      ListView childListView = ViewBindings.findChildViewById(rootView, id);
      if (childListView == null) {
        break missingId;
      }

      id = R.id.wellebexToolBar;
      Toolbar wellebexToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexToolBar == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      LinearLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.offChildLv;
      RefreshListView offChildLv = ViewBindings.findChildViewById(rootView, id);
      if (offChildLv == null) {
        break missingId;
      }

      id = R.id.offParentContainer;
      FrameLayout offParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (offParentContainer == null) {
        break missingId;
      }

      id = R.id.offParentLv;
      ListView offParentLv = ViewBindings.findChildViewById(rootView, id);
      if (offParentLv == null) {
        break missingId;
      }

      // The field and id names differ here: the id is toolbar_title while the field is
      // toolbarTitle.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass, so a root of another
      // type fails with ClassCastException rather than with the missing-view error.
      return new HsActivityRegisterDeptCateBinding((LinearLayout) rootView, childDividerLine,
          childLayout, childListView, wellebexToolBar, wellebexWholeView, offChildLv,
          offParentContainer, offParentLv, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
